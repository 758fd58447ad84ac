/*
 * Interface pairing a button label with the action it runs on the dialog.
 */
package app.popup;

import android.app.Dialog;

public interface DialogActionCallback {
    public void onAction(Dialog dialog);

    public String getLabel();
}
