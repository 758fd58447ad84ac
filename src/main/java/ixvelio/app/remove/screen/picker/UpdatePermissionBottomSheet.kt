/*
 * Bottom sheet offering two permission options. onCreateView inflates the layout and keeps its
 * binding. onViewCreated then wires selectMorePhoto to PermissionOptionClickListener with option
 * 0, and updatePermission with option 1. The companion's DialogLauncher builds a new sheet each
 * time it is asked.
 */
package ixvelio.app.remove.screen.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetUpdatePermissionBinding

/**
 * Each button reports its option ("update_permission" result) and dismisses the sheet.
 */
class UpdatePermissionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView binds the inflated layout.
     */
    var binding: BottomSheetUpdatePermissionBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.bottom_sheet_update_permission, container, false)
        binding = BottomSheetUpdatePermissionBinding.bind(inflate)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click builds a new PermissionOptionClickListener for this sheet; 0 goes with
        // selectMorePhoto.
        requireNotNull(binding).selectMorePhoto.setOnClickListener {
            PermissionOptionClickListener(this, 0).onClick(it)
        }

        // Option 1 goes with the updatePermission button.
        requireNotNull(binding).updatePermission.setOnClickListener {
            PermissionOptionClickListener(this, 1).onClick(it)
        }
    }

    companion object {
        @JvmField val companion = DialogLauncher { UpdatePermissionBottomSheet() }
    }
}
