/*
 * A bottom sheet inflated from its binding; each of its two buttons gets a
 * VideoPermissionOptionClickListener holding this sheet and an index, 0 for selectMorePhoto and 1
 * for updatePermission. Callers open it through the companion DialogLauncher.
 */
package ixvelio.app.remove.screen.video.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.databinding.BottomSheetUpdatePermissionBinding
import ixvelio.app.remove.screen.picker.DialogLauncher

/** The video picker's sheet for Android 14 partial access: ask again, or allow all videos. */
class UpdatePermissionDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager adds the returned root to the container itself, so attaching here
        // as well would add it twice.
        val binding = BottomSheetUpdatePermissionBinding.inflate(inflater, container, false)
        binding.selectMorePhoto.setOnClickListener(VideoPermissionOptionClickListener(this, 0))
        binding.updatePermission.setOnClickListener(VideoPermissionOptionClickListener(this, 1))
        return binding.root
    }

    /**
     * The launcher is given a factory lambda that builds a new sheet each time it is called.
     */
    companion object : DialogLauncher({ UpdatePermissionDialog() })
}
