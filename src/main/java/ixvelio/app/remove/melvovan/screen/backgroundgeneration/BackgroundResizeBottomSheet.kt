/*
 * Shows a bottom sheet of canvas sizes for background generation, led by an entry for the size
 * passed in the "data" argument. onCreateView inflates the layout and wraps its cancel button,
 * option list and title in a MultiTypeBinding. onViewCreated then reads that binding by position,
 * so it must run after onCreateView. It fills a ResizeController from
 * RemoveObjectConfigs.resizeTemplates, sends cancel and item clicks to ResizeTemplateCallback with
 * codes 1 and 0, and logs a launch event.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.media.editor.RemoveObjectConfigs

import app.editor.compose.AppUtils

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController

import ui.binding.MultiTypeBinding

import args.defaultValueArgument

import app.ui.util.setDebouncedClickListener

class BackgroundResizeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read from the "data" argument, falling back to 1000 by 1000 when the caller set none; the
     * public aspectRatio property uses that same key.
     */
    private val originAspectRatio by defaultValueArgument(AspectRatio(1000, 1000), "data")

    private val resizeController by lazy {
        ResizeController()
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MultiTypeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.ActionSheetStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so layout params declared on the XML root are not applied here.
        val view = inflater.inflate(R.layout.background_generation_resize_bottom_sheet, null, false)
        // id always holds the last view looked up, so when a lookup fails the thrown message names
        // that missing view.
        var id = R.id.iv_cancel
        val ivCancel = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivCancel != null) {
            id = R.id.rcv_options
            val rcvOptions = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, id)
            if (rcvOptions != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvTitle != null) {
                    // Field order matters: onViewCreated treats second as the cancel ImageView and
                    // third as the EpoxyRecyclerView.
                    binding = MultiTypeBinding(view as ConstraintLayout, ivCancel, rcvOptions, tvTitle, 1)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.second as ImageView).setDebouncedClickListener(ResizeTemplateCallback(this, 1))

        // A built entry with a fixed id and a white background that carries the incoming ratio; it
        // is the entry inserted first below.
        val originalTemplate = Template(
            id = "Template_Original_Id",
            name = "common_original",
            aspectRatio = originAspectRatio,
            background = Background(color = "#ffffff")
        )

        (binding.third as EpoxyRecyclerView).setItemSpacingDp(12)

        // Templates that `AppUtils.isOriginal` accepts are removed, and the canvas's own ratio
        // leads the list in their place.
        val newRatios = RemoveObjectConfigs
            .resizeTemplates()
            .filterNot {
                AppUtils.isOriginal(it)
            }
            .toMutableList()
        newRatios.add(0, originalTemplate)

        (binding.third as EpoxyRecyclerView).setController(resizeController)
        resizeController.apply {
            setItems(newRatios)
            setCallback(ResizeTemplateCallback(this@BackgroundResizeBottomSheet, 0))
            // The original entry at index 0 carries originAspectRatio, so it is the first
            // candidate compared; only if equality fails for it is a later template with an equal
            // ratio chosen, or none.
            setSelectedTemplate(newRatios.firstOrNull { it.aspectRatio == originAspectRatio })
        }
        (Firebase.analytics).apply {
            logEvent(
                "SNAP_BG_BACKGROUND_GENERATION_LAUNCH",
                Bundle()
            )

        }
    }

    companion object

    /** The canvas size to start from, as the caller sets it (the same "data" argument). */
    var aspectRatio: AspectRatio by defaultValueArgument(AspectRatio(1000, 1000), "data")
}
