/*
 * Holds the photo editor canvas views: the filtered image, the graphic layer over it and the crop
 * view. inflate inflates snap_photo_editor_view, adds it to the parent and then looks up the three
 * views. The fields are plain Kotlin properties, not @JvmField, so Java code reads them through
 * getters.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.photoeditor.view.FilterImageView

/** The views of snap_photo_editor_view: the filtered image, the graphics over it and the crop view. */
class SnapPhotoEditorViewBinding(
    private val rootView: View,
    val filterView: FilterImageView,
    val graphicView: EditorGraphicView,
    val cropImageView: CropImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SnapPhotoEditorViewBinding {
            val root = inflater.inflate(R.layout.snap_photo_editor_view, parent, false)
            // Added explicitly because inflate was told not to attach; the view becomes the
            // parent's last child.
            parent.addView(root)
            // Each typed lookup is asserted with !!, so a missing id throws here, after the view
            // is already in parent.
            return SnapPhotoEditorViewBinding(
                root,
                root.findViewById<FilterImageView>(R.id.filter_view)!!,
                root.findViewById<EditorGraphicView>(R.id.graphic_view)!!,
                root.findViewById<CropImageView>(R.id.crop_image_view)!!,
            )
        }
    }
}
