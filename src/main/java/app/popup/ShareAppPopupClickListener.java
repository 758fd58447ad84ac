/*
 * Handles taps on the share-app popup by index. Index 0 logs a close event and dismisses. Index 1
 * opens the system share chooser with a text message and records that sharing happened. Any other
 * index only logs the close event and leaves the popup open.
 */
package app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceHelper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class ShareAppPopupClickListener implements View.OnClickListener {
    public final int index;
    public final ShareAppPopupFragment owner;

    public ShareAppPopupClickListener(ShareAppPopupFragment shareAppPopupFragment, int i) {
        this.index = i;
        this.owner = shareAppPopupFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ShareAppPopupFragment shareAppPopupFragment = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = ShareAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(shareAppPopupFragment, "this$0");
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("POPUP_SHARE_APP_CLICK_CLOSE", bundle);
                shareAppPopupFragment.dismiss();
                break;
            }
            case 1: {
                int defaultIndex = ShareAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(shareAppPopupFragment, "this$0");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The message is the popup_sharing_message resource with the link substituted as
                // its format argument. The plain-text type lets any app that accepts text receive
                // it.
                intent.putExtra("android.intent.extra.TEXT", shareAppPopupFragment.getString(R.string.popup_sharing_message, "https://photoeditor.example/link"));
                intent.setType("text/plain");
                // createChooser always shows the app picker, even when a default share target
                // exists; the null title leaves the system's own heading.
                shareAppPopupFragment.startActivity(Intent.createChooser(intent, null));
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("POPUP_SHARE_APP_CLICK_SHARE", bundle);
                IxveLioApplication application = IxveLioApplication.instance;
                // submitted_sharing is set as soon as the chooser is launched, whether or not the
                // user goes on to share.
                PreferenceHelper.setFlag(AppContextHolder.getContext(), "submitted_sharing", true);
                shareAppPopupFragment.dismissAllowingStateLoss();
                break;
            }
            // Logs the same event as index 0 but never dismisses, so the tap alone does not close
            // the popup.
            default: {
                int defaultIndex = ShareAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(shareAppPopupFragment, "this$0");
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("POPUP_SHARE_APP_CLICK_CLOSE", bundle);
                break;
            }
        }
    }
}
