package ixvelio.app.remove.screen.preview.addtext

import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected value to an [EditorUiBinder] of the same [kind] on the activity (kind 0: the style to updateUi). */
class UiStateCollector(
    private val activity: EditorTextInputActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        EditorUiBinder(activity, kind).invoke(value, null)
    }
}
