/*
 * A dialog button whose label comes from a string resource and whose press depends on the error
 * type: API and network errors go to an optional callback, a server outage finishes the activity,
 * and any other type dismisses the dialog.
 */
package app.editor2;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import app.popup.DialogActionCallback;
import kotlin.jvm.internal.Intrinsics;
import uistate.ErrorType;

public final class ErrorDialogAction implements DialogActionCallback {
    public final BaseActivity activity;
    public final Function1 callback;
    public final ErrorType errorType;
    public final int labelRes;

    public ErrorDialogAction(BaseActivity baseActivity, int labelRes, ErrorType errorType, Function1 modelInitializer) {
        this.activity = baseActivity;
        this.labelRes = labelRes;
        this.errorType = errorType;
        this.callback = modelInitializer;
    }

    @Override
    public final void onAction(Dialog dialog) {
        ErrorType errorType = this.errorType;
        // API and network errors are handed to the callback; a server outage closes the screen.
        if (errorType == ErrorType.API || errorType == ErrorType.NETWORK) {
            Function1 modelInitializer = this.callback;
            // With no callback, pressing the button on an API or network error does nothing and
            // leaves the dialog open.
            if (modelInitializer != null) {
                modelInitializer.invoke(dialog);
                return;
            }
            return;
        }
        if (errorType == ErrorType.SERVER_OUTAGE) {
            this.activity.finish();
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
