/*
 * Handles a long press on the editor's top app bar by dispatching on the type of the
 * TopAppBarActionHandler attached as its action listener. Types 0 to 2 do nothing and leave the
 * press unconsumed. Type 3 logs an analytics event and, on the object-removal screen, shows the
 * revert popup when its undo history allows it. Any other type shows the revert popup on the
 * preview screen unconditionally. The Boolean gathered on the way, null when no listener is set,
 * becomes the onLongClick result through TextTabUtils.isTrue.
 */
package app.remove.listeners;

import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;

import app.editor2.BaseActivity;
import app.editorpreview.PreviewActionLambda;
import app.editorpreview.StateFactoryLambda;
import app.removeobject.PopupActionHandler;
import app.removeobject.RemoveObjectViewModel;
import app.ui.util.TextTabUtils;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditorTopAppBar;
import ixvelio.app.remove.screen.aiart.TopAppBarActionHandler;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;

public final class RevertLongClickListener implements View.OnLongClickListener {

    public final EditorTopAppBar appBar;

    public RevertLongClickListener(EditorTopAppBar appBar) {
        this.appBar = appBar;
    }

    @Override
    public final boolean onLongClick(View ignored) {
        EditorTopAppBar editorTopAppBar = this.appBar;
        // Stays null when the app bar has no action listener.
        Boolean showRevert = null;
        EditorActionListener listener = editorTopAppBar.actionListener;
        if (listener != null) {
            // Any listener other than a TopAppBarActionHandler fails this cast with
            // ClassCastException.
            TopAppBarActionHandler handler = (TopAppBarActionHandler) listener;
            switch (handler.type) {
                case 0:
                case 1:
                case 2:
                    showRevert = false;
                    break;
                case 3:
                    RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) handler.activity;
                    String sessionId = removeObjectActivity.getSessionId();
                    Bundle bundle = new Bundle();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("session_id", sessionId);
                    // Logged on every long press of this type, whether or not undo is possible.
                    AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_CLICK_REVERT", bundle2);
                    RemoveObjectViewModel removeObjectViewModel = removeObjectActivity.getViewModel();
                    boolean canRevert = removeObjectViewModel.undoHistory.canUndo();
                    // The popup appears only when there is something to undo; otherwise the press
                    // just logs the click.
                    if (canRevert) {
                        String str2 = removeObjectActivity.getSessionId();
                        Bundle bundle3 = new Bundle();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("session_id", str2);
                        AppAnalyticsTracker.analytics().logEvent("POPUP_REVERT_LAUNCH", bundle4);
                        String string6 = removeObjectActivity.getString(R.string.popup_revert_title);
                        String string7 = removeObjectActivity.getString(R.string.popup_revert_body);
                        String string8 = removeObjectActivity.getString(R.string.popup_revert_button);
                        PopupActionHandler dismissAction = new PopupActionHandler(removeObjectActivity, 0);
                        PopupActionHandler actionHandler = new PopupActionHandler(removeObjectActivity, 1);
                        BaseActivity.showPopup(removeObjectActivity, string6, string7, string8, dismissAction, actionHandler, 4);
                    }
                    // canUndo is read again after the popup call, and it decides whether the press
                    // is consumed, so a screen with nothing to undo lets the long click fall
                    // through.
                    showRevert = removeObjectActivity.getViewModel().undoHistory.canUndo();
                    break;
                default:
                    // Every other type is cast to EditorPreviewActivity; no undo check is made and
                    // the press is always consumed.
                    EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) handler.activity;
                    String string = editorPreviewActivity.getString(R.string.popup_revert_title);
                    String string2 = editorPreviewActivity.getString(R.string.popup_revert_body);
                    String string3 = editorPreviewActivity.getString(R.string.popup_revert_button);
                    PreviewActionLambda seeCleaningHandler = new PreviewActionLambda(editorPreviewActivity, 3);
                    StateFactoryLambda closeHandler = StateFactoryLambda.Companion.getUnitFactory();
                    BaseActivity.showPopup(editorPreviewActivity, string, string2, string3, seeCleaningHandler, closeHandler, 4);
                    showRevert = true;
                    break;
            }
        }

        return TextTabUtils.isTrue(showRevert);
    }
}
