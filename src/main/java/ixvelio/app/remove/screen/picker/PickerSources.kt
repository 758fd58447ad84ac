package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import app.media.editor.MediaQueryHelper
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryPickerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerViewModel

/** The album browser's view model: the image pickers' one. */
typealias AlbumViewModel = ImagePickerViewModel

/** The picker's helper: the router that hands the view model's processed image to its tool. */
fun ImagePickerHelper(
    activity: ImagePickerActivity,
    viewModel: ImagePickerViewModel,
    launcher: ActivityResultLauncher<Intent>?
): ImagePickerRouter = ImagePickerRouter(activity, viewModel.delegate, launcher)

/** The media query each gallery view model pages its album from. */
internal val ImagePickerViewModel.repository: MediaQueryHelper
    get() = mediaQueryHelper

internal val VideoPickerViewModel.repository: MediaQueryHelper
    get() = navigator

internal val GalleryPickerViewModel.repository: MediaQueryHelper
    get() = client

/** An outline like this one in another colour. */
internal fun LayerOutline.copy(color: Int): LayerOutline = LayerOutline(id, color, outlineSize)

/** Shows a short message over the editor preview. */
internal fun EditorPreviewActivity.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
