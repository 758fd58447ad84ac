/*
 * Maps an integer kind to one job for an untyped target. invoke builds and returns a controller,
 * adapter or helper for kinds 0–5, 7, 8, 14 and 17, and hands every other kind to runAction, which
 * finishes a screen, opens settings, logs an event or refreshes a list and yields Unit. As a () ->
 * Any it can serve as a lazy initializer, as FilterViewModel does with kind 1. Each branch casts
 * target to one fixed type, so pairing a kind with the wrong target throws ClassCastException.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import callback.ViewCallbacks
import categories.isFeatured
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.RemoteConfig
import app.template.dialog.CustomSizeDialogFragment
import app.template.dialog.ResourceAdapter
import app.dispatch.SwitchingLambda
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerHost
import ixvelio.app.remove.screen.picker.PermissionChecker
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoCallbacks
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundView
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import ixvelio.app.remove.screen.video.picker.VideoPermissionRequester
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.remove.melvovan.screen.home.category.TemplateCategoryItemController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import mu.TemplateCategoryFragment
import vo.orFalse

// Shared factory/action function: `kind` selects what is built or done for `target`.
class FilterActionFunction(
    val target: Any,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // Kind 6 has no case here, so like 9–13, 15, 16 and any unknown value it falls to else;
        // callers must cast the returned Any to their branch's type.
        return when (kind) {
            0 -> {
                val controller = FilterMenuEpoxyController()
                val view = target as FilterMenuView
                controller.setCallbacks(ViewCallbacks(view, 22))
                controller
            }
            1 -> {
                // A new processor is built on every call, so a single shared instance relies on
                // the caller caching it, as the lazy in FilterViewModel does.
                val context = (target as FilterViewModel).context
                FilterImageProcessor(context)
            }
            2 -> {
                val controller = EditorNavigationEpoxyController()
                val view = target as EditorMainBottomNavigationView
                controller.setCallbacks(SwitchingLambda(view, 19))
                controller
            }
            3 -> {
                val controller = StickerTabEpoxyController()
                val view = target as StickerMenuView
                controller.setCallbacks(ViewCallbacks(view, 23))
                controller
            }
            4 -> {
                val controller = StickerItemEpoxyController()
                val fragment = target as StickerPagerFragment
                controller.setCallbacks(SwitchingLambda(fragment, 21))
                controller
            }
            5 -> {
                val controller = TextItemEpoxyController()
                val host = target as TextPagerHost
                controller.setCallbacks(SwitchingLambda(host, 23))
                controller
            }
            7 -> {
                val activity = target as SimpleImagePickerActivity
                PermissionChecker(activity)
            }
            8 -> {
                val controller = ProfilePhotoColorEpoxyController()
                val activity = target as ProfilePhotoActivity
                val colors = RemoteConfig.profilePhotoConfig().colors
                // A null remote color list becomes empty, which skips the preselection below and
                // leaves the card's color as it was.
                controller.colors = colors ?: emptyList()
                controller.callbacks = ProfilePhotoCallbacks(activity, 0)
                // Preselect the first configured color and preview it
                val firstColor = controller.colors.firstOrNull()
                if (firstColor != null) {
                    controller.selectedItem = firstColor
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so the first configured color must be valid; it becomes both the
                    // selected item and the card's tint.
                    activity.getBinding().selectedColorCard.setCardBackgroundColor(Color.parseColor(firstColor))
                }
                controller
            }
            14 -> {
                val fragment = target as CustomSizeDialogFragment
                ResourceAdapter(fragment)
            }
            17 -> {
                val fragment = target as TemplateCategoryFragment
                val category = fragment.category
                // With a null category the safe call skips isFeatured, and orFalse alone decides
                // the flag given to the controller.
                val featured = category?.isFeatured().orFalse()
                TemplateCategoryItemController(featured)
            }
            else -> {
                // Remaining kinds only perform an action
                runAction()
                Unit
            }
        }
    }

    /**
     * Performs the side effect for kinds that build nothing; its else catches every kind without a
     * case here, including build kinds if it is called directly.
     */
    fun runAction() {
        when (kind) {
            6 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val checker = target as PermissionChecker
                // A package-scheme URI for this app makes the settings screen open on its own
                // details page; kind 13 does the same for the video requester's activity.
                val uri = Uri.fromParts("package", checker.activity.packageName, null)
                intent.data = uri
                checker.activity.startActivity(intent)
            }
            9 -> {
                val view = target as EditBackgroundView
                // With no listener set, the safe call is skipped and currentTransform is never
                // computed.
                view.backgroundTransformListener?.invoke(EditBackgroundView.currentTransform(view))
            }
            10 -> (target as RestorationActivity).finish()
            11 -> {
                val bundle = Bundle()
                // The event is logged before the restyle screen finishes; its session_id value is
                // a fixed literal, not read from any session.
                bundle.putString("session_id", "")
                Firebase.analytics.logEvent("POPUP_BACK_CLICK_OK", bundle)
                (target as RestyleActivity).finish()
            }
            12 -> (target as EditorSettingActivity).finish()
            13 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val requester = target as VideoPermissionRequester
                val uri = Uri.fromParts("package", requester.activity.packageName, null)
                intent.data = uri
                requester.activity.startActivity(intent)
            }
            15 -> (target as MelvoVanRemoveBackgroundMainEditorActivity).finish()
            16 -> {
                val fragment = target as AddTextDialogFragment
                // Shows everything in the text dialog, then logs the click with an empty parameter
                // bundle.
                fragment.showAll()
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_CLICK_SHOW_ALL", bundle)
            }
            else -> {
                // Every kind not matched above lands here, so target must be a
                // TemplateListFragment or the cast throws.
                val fragment = target as TemplateListFragment
                fragment.refresh()
            }
        }
    }
}
