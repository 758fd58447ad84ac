/*
 * Supplies Android string resource IDs for an unknown-error dialog through the
 * ErrorStateWithMessage interface, using one shared instance that holds no state.
 */
package app.remove.support;

import ixvelio.app.remove.R;

import dialog.ErrorStateWithMessage;

public final class DialogStrings implements ErrorStateWithMessage {

    public static final DialogStrings INSTANCE = new DialogStrings();

    @Override
    public final Integer getUnknownErrorTitle() {
        return Integer.valueOf(R.string.popup_error_unknown_title);
    }

    @Override
    public final Integer getUnknownErrorBody() {
        return Integer.valueOf(R.string.popup_error_unknown_body);
    }

    @Override
    public final Integer getCloseLabel() {
        return Integer.valueOf(R.string.common_close);
    }

    /**
     * Hint and subtitle return null rather than a resource ID, so callers must handle a missing
     * value for both.
     */
    @Override
    public final Integer getHint() {
        return null;
    }

    @Override
    public final Integer getSubtitle() {
        return null;
    }
}
