/*
 * Handles the two outcomes of a tier-selection popup on the editor preview screen. Choosing pro
 * builds a premium-plan intent and launches it through the activity's adjustLauncher. Choosing
 * standard wraps a PreviewActionLambda in a ProCheckLambda and passes it through a PremiumGate
 * built from the activity's shared state. The gate decides whether that callback runs at once,
 * runs after a rewarded ad, or waits behind an upgrade dialog.
 */
package app.editorpreview;

import androidx.activity.result.ActivityResultLauncher;

import app.popup.TierSelectCallback;
import ads.RewardedAdHolder;
import p6.ProCheckLambda;
import s.ProCallbackLambda;
import intents.PremiumIntents;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import wq.PremiumGate;

import wq.UpgradeDialog;

public final class EditorPreviewCallbacks implements TierSelectCallback {

    public final EditorPreviewActivity activity;

    public EditorPreviewCallbacks(EditorPreviewActivity editorPreviewActivity) {
        this.activity = editorPreviewActivity;
    }

    @Override
    public final void onProSelected() {
        EditorPreviewActivity editorPreviewActivity = this.activity;
        // The premium screen is started through adjustLauncher, so its result goes to whatever
        // callback that launcher was registered with, not back to this class.
        ActivityResultLauncher<android.content.Intent> activityResultLauncher = editorPreviewActivity.adjustLauncher;
        int i = PremiumPlanActivity.defaultFlag;
        android.content.Intent newIntent = PremiumIntents.createIntent(editorPreviewActivity, "editor_preview_pro", null, 12);
        activityResultLauncher.launch(newIntent);
    }

    @Override
    public final void onStandardSelected() {
        EditorPreviewActivity editorPreviewActivity = this.activity;
        PreviewActionLambda previewActionLambda = new PreviewActionLambda(editorPreviewActivity, 4);
        int i = EditorPreviewActivity.defaultFlag;
        PremiumGate gate = new PremiumGate(editorPreviewActivity.getSharedState());
        ProCheckLambda hide = new ProCheckLambda(29, previewActionLambda, editorPreviewActivity);
        gate.getClass();
        // There are three branches. If the gate reports not premium, the callback runs at once
        // with true. If a rewarded ad is already loaded, the ad is shown and given the callback.
        // Otherwise an ad load is started and the upgrade dialog is shown, with the callback
        // wrapped in a ProCallbackLambda.
        if (!gate.isPremium()) {
            hide.invoke(Boolean.TRUE);
        } else if (((RewardedAdHolder) gate.adManager.getValue()).ad != null) {
            ((RewardedAdHolder) gate.adManager.getValue()).show(editorPreviewActivity, hide);
        } else {
            ((RewardedAdHolder) gate.adManager.getValue()).load();
            ((UpgradeDialog) gate.upgradeDialog.getValue()).show(editorPreviewActivity, new ProCallbackLambda(19, hide));
        }
    }
}
