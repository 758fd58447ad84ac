/*
 * A dialog button callback whose label and action are chosen by an integer kind set at
 * construction. Every kind dismisses the dialog when pressed, so the kinds differ only in the
 * label: kind 0 reads the cancel string, while 1, 2 and any other value read the OK string after
 * casting the context to AiArtActivity, AiHairActivity or EnhanceImageActivity respectively.
 */
package app.editor2;

import android.app.Dialog;

import app.popup.DialogActionCallback;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.aiart.AiArtActivity;
import ixvelio.app.remove.screen.aihair.AiHairActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class DialogButtonAction implements DialogActionCallback {
    /**
     * Selects the branch in both methods; values other than 0, 1 and 2 take the default branch.
     */
    public final int kind;
    public final BaseActivity context;

    public DialogButtonAction(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.context = baseActivity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        switch (this.kind) {
            case 0:
                // A null dialog is tolerated and nothing happens.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final String getLabel() {
        switch (this.kind) {
            case 0:
                String string = this.context.getString(R.string.common_cancel);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case 1:
                // The cast throws ClassCastException unless the activity passed in is an
                // AiArtActivity, so kind 1 must be used with that screen only.
                AiArtActivity aiArtActivity = (AiArtActivity) this.context;
                String string2 = aiArtActivity.getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            case 2:
                AiHairActivity aiHairActivity = (AiHairActivity) this.context;
                String string3 = aiHairActivity.getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                return string3;
            default:
                // Any kind other than 0, 1 or 2 lands here and needs an EnhanceImageActivity
                // context, or the cast fails.
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.context;
                String string4 = enhanceImageActivity.getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                return string4;
        }
    }
}
