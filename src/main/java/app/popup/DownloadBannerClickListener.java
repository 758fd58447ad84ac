/*
 * Dispatches taps from a SaveFinishDialog's buttons, with the branch chosen by the index given at
 * construction. Indexes 0, 1, 2 and any value other than 0 to 3 each run one of the dialog's
 * optional Function0 callbacks, and do nothing more when that callback is null. Index 3 opens the
 * premium screen instead. Only index 0 also dismisses the dialog, and it asks the dialog to close
 * before running its callback.
 */
package app.popup;

import android.content.Context;
import android.view.View;

import intents.PremiumIntents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class DownloadBannerClickListener implements View.OnClickListener {
    public final int index;
    public final SaveFinishDialog owner;

    public DownloadBannerClickListener(SaveFinishDialog saveFinishDialog, int i) {
        this.index = i;
        this.owner = saveFinishDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SaveFinishDialog saveFinishDialog = this.owner;
        switch (i) {
            case 0: {
                int defaultMode = SaveFinishDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                // The dismiss call comes before the cancel callback, so the callback runs after
                // the dialog has already been asked to close.
                saveFinishDialog.dismiss();
                Function0 callback = saveFinishDialog.onCancelCallback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 1: {
                int defaultMode = SaveFinishDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                // Unlike index 0, this branch and the next two leave the dialog open; any closing
                // is up to the callback.
                Function0 callback = saveFinishDialog.goHomeAction;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 2: {
                int defaultMode = SaveFinishDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                Function0 callback = saveFinishDialog.addNewAction;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 3: {
                int defaultMode = SaveFinishDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                // requireContext throws if the dialog is not attached, so this tap is only valid
                // while the dialog is showing.
                Context requireContext = saveFinishDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Passes "download_image_banner" as the source string, with null and 12 as the
                // other arguments to PremiumIntents.createIntent.
                saveFinishDialog.startActivity(PremiumIntents.createIntent(requireContext, "download_image_banner", null, 12));
                return;
            }
            // Indexes outside 0 to 3, including negative ones, fall here and run resultAction, so
            // an index added without its own case also runs resultAction.
            default: {
                int defaultMode = SaveFinishDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                Function0 callback = saveFinishDialog.resultAction;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
        }
    }
}
