/*
 * Supplies fixed string resource ids for a generic unknown-error dialog through the shared
 * INSTANCE: a close label, a title and a body. It returns null for the icon and for the action
 * text.
 */
package app.passport.render;

import uistate.ErrorStateWithMessage;

import ixvelio.app.remove.R;

public final class ErrorDialogLabels implements ErrorStateWithMessage {

    public static final ErrorDialogLabels INSTANCE = new ErrorDialogLabels();

    public final Integer closeTextRes() {
        return R.string.common_close;
    }

    public final Integer actionTextRes() {
        return null;
    }

    @Override
    public final Integer getIconRes() {
        return null;
    }

    @Override
    public final Integer getTitleRes() {
        return R.string.popup_error_unknown_title;
    }

    @Override
    public final Integer getMessageRes() {
        return R.string.popup_error_unknown_body;
    }
}
