package ixvelio.app.remove.screen.picker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Shows an update-permission sheet and hands the option the user tapped (the "selected_option" of
 * its "update_permission" result) to the callback.
 */
open class DialogLauncher(private val create: () -> DialogFragment) {

    fun show(owner: LifecycleOwner, fragmentManager: FragmentManager, callback: (PermissionOption) -> Unit) {
        fragmentManager.setFragmentResultListener("update_permission", owner) { _, result ->
            val option = PermissionOption.entries.getOrNull(result.getInt("selected_option", -1))
            if (option != null) callback(option)
        }
        create().show(fragmentManager, "update_permission")
    }

    companion object {
        /** Opens [template] in the layer editor (see LayerEditorActivity.newIntent). */
        @JvmStatic
        fun editorIntent(context: android.content.Context, template: ixvelio.app.remove.melvovan.data.template.Template, openInsert: Boolean, openText: Boolean) =
            ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity.newIntent(context, template, openInsert, openText)
    }
}
