/*
 * Packs several unrelated zero-argument actions into one Function0 class. id picks the branch, and
 * target and argument are cast to the types that branch expects, so a mismatched id, target or
 * argument fails with ClassCastException. In invoke, ids 0, 5 and 8 build a media paging source, 1
 * reports progress, 2 shows a preview message and 4 makes a video slider player. Ids 3, 6 and 7,
 * and any id without its own branch, run performAction.
 */
package ixvelio.app.remove.screen.picker

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentResultListener
import paging.MediaPagingSource
import player.VideoSliderPlayer
import preview.PreviewMessage
import save.SaveResultBottomSheetFragment
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import ixvelio.app.remove.screen.video.picker.VideoPickerViewModel
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.InsertLayerGalleryViewModel
import template.TemplateController
import kotlin.jvm.internal.Lambda

// Several small actions share this class; id selects which one runs
class SwitchLambda(val id: Int, val target: Any?, val argument: Any?) : Lambda<Any>(0), Function0<Any> {

    /**
     * The repository is read when the source is built, and the source's lambda asks it for the
     * media of the album named by argument. Id 0 uses an AlbumViewModel, 5 a VideoPickerViewModel,
     * and every other id an InsertLayerGalleryViewModel.
     */
    fun createPagingSource(): MediaPagingSource {
        when (id) {
            0 -> {
                val repository = (target as AlbumViewModel).repository
                val album = argument as String
                return MediaPagingSource { repository.getMedia(album) }
            }
            5 -> {
                val repository = (target as VideoPickerViewModel).repository
                val album = argument as String
                return MediaPagingSource { repository.getMedia(album) }
            }
            else -> {
                val repository = (target as InsertLayerGalleryViewModel).repository
                val album = argument as String
                return MediaPagingSource { repository.getMedia(album) }
            }
        }
    }

    /**
     * Returns the branch's result as Any; branches that only act return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (id) {
            0 -> return createPagingSource()
            // argument is a Compose State<Float>. When it reads exactly 1.0, the target callback
            // runs. The value is read again for the return, so 0.5 returns 0.5 without calling
            // target.
            1 -> {
                val progress = argument as State<Float>
                if (progress.value == 1.0f) {
                    (target as Function0<*>).invoke()
                }
                return progress.value
            }
            2 -> {
                val activity = target as EditorPreviewActivity
                // messageRes is resolved to text through the activity's resources.
                val message = activity.getString((argument as PreviewMessage).messageRes)
                activity.showMessage(message)
                return Unit
            }
            3 -> {
                performAction()
                return Unit
            }
            4 -> {
                val context = target as Context
                val slider = argument as BeforeAfterVideoSlider
                // Both callbacks handed to the player invalidate the slider so it redraws.
                return VideoSliderPlayer(context, { slider.invalidate() }, { slider.invalidate() })
            }
            5 -> return createPagingSource()
            6 -> {
                performAction()
                return Unit
            }
            7 -> {
                performAction()
                return Unit
            }
            8 -> return createPagingSource()
            else -> {
                performAction()
                return Unit
            }
        }
    }

    /**
     * Runs the side-effect branches; ids 3, 6 and 7 have their own cases, and every other id
     * applies a template.
     */
    fun performAction() {
        when (id) {
            3 -> {
                val activity = target as VideoEnhancerActivity
                val supportFragmentManager = activity.supportFragmentManager
                val uri = argument as Uri
                val listener = FragmentResultListener { _, result -> activity.handleSaveResult(result) }
                val fragment = SaveResultBottomSheetFragment()
                fragment.videoUri = uri
                // The listener is registered under the key "SaveResultBottomSheetFragment" with
                // the activity as lifecycle owner. Results reach it only while the activity is at
                // least started, and a later registration for the same key replaces it.
                supportFragmentManager.setFragmentResultListener("SaveResultBottomSheetFragment", activity, listener)
                fragment.show(supportFragmentManager, null)
            }
            6 -> {
                val view = target as EditorSubMenuOutlineView
                // argument is a colour string such as "#FF0000"; an unparsable string makes
                // Color.parseColor throw IllegalArgumentException. Only the colour of the current
                // outline changes.
                view.applyOutline(view.outline.copy(color = Color.parseColor(argument as String)))
            }
            7 -> {
                val view = target as EditorSubMenuShadowView
                // Same as the outline case, applied to the shadow.
                view.applyShadow(view.shadow.copy(color = Color.parseColor(argument as String)))
            }
            else -> {
                val controller = target as TemplateController
                val template = argument as Template
                // Applies the template with both boolean flags false.
                controller.applyTemplate(template, false, false)
            }
        }
    }
}
