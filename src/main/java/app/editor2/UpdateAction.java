/*
 * A dialog button that opens the stored url with an ACTION_VIEW intent. Both kinds do the same
 * thing on press; kind 0 is labelled with the force update button text and any other kind with the
 * update available button text.
 */
package app.editor2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.popup.DialogActionCallback;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class UpdateAction implements DialogActionCallback {
    public final int kind;
    public final BaseActivity context;
    public final String url;

    public UpdateAction(BaseActivity baseActivity, String str, int kind) {
        this.kind = kind;
        this.context = baseActivity;
        this.url = str;
    }

    @Override
    public final void onAction(Dialog dialog) {
        switch (this.kind) {
            case 0:
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // intent, and the dialog is left as it is.
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                return;
            default:
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                return;
        }
    }

    @Override
    public final String getLabel() {
        switch (this.kind) {
            case 0:
                String string = this.context.getString(R.string.popup_force_update_btn_update);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            default:
                String string2 = this.context.getString(R.string.popup_update_available_btn_update);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
        }
    }
}
