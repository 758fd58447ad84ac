package androidx.appcompat.app

import app.editor2.EditorBaseActivity
import ixvelio.app.remove.customview.EditorBottomBar

/** The editor bottom bar's callbacks (kind 0): done runs the screen's onReady. */
class s_2(private val activity: EditorBaseActivity, private val kind: Int) : EditorBottomBar.Callbacks {
    override fun onDoneClick() {
        activity.onReady()
    }
}
