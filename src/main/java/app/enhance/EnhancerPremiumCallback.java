/*
 * Handles the two tiers of a selection popup for VideoEnhancerActivity, and both paths carry
 * onConfirm forward. The pro path parks onConfirm in the activity's job field and opens the
 * premium screen; VideoEnhancerResultListener runs and clears that job when the screen returns an
 * OK result. The standard path puts onConfirm behind a rewarded-ad step before the handler acts on
 * it.
 */
package app.enhance;

import android.content.Intent;

import actions.ActionLambda;

import ads.AdManager;

import app.popup.TierSelectCallback;

import handlers.HandlerLambda;

import intents.PremiumIntents;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuClickHandler;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;

import kotlin.jvm.functions.Function0;

public final class EnhancerPremiumCallback implements TierSelectCallback {
    public final VideoEnhancerActivity activity;
    public final Function0 onConfirm;

    public EnhancerPremiumCallback(VideoEnhancerActivity videoEnhancerActivity, Function0 enhancerPremiumCallbackSource) {
        this.activity = videoEnhancerActivity;
        this.onConfirm = enhancerPremiumCallbackSource;
    }

    @Override // app.popup.TierSelectCallback
    public final void onProSelected() {
        Function0 pendingAction = this.onConfirm;
        VideoEnhancerActivity videoEnhancerActivity = this.activity;
        // Must be set before the launch, because the result callback reads job when the premium
        // screen returns.
        videoEnhancerActivity.job = pendingAction;
        Intent intent = PremiumIntents.createIntent(videoEnhancerActivity, "snap_bg_select_save_option", null, 12);
        videoEnhancerActivity.getResultLauncher().launch(intent);
    }

    @Override // app.popup.TierSelectCallback
    public final void onStandardSelected() {
        // onConfirm is wrapped in ActionLambda and then in a TemplateMenuClickHandler bound to the
        // activity; the handler receives TRUE when no ad is required, otherwise the ad's Boolean
        // result.
        ActionLambda action = new ActionLambda(21, this.onConfirm);
        VideoEnhancerActivity videoEnhancerActivity = this.activity;
        AdManager adManager = (AdManager) videoEnhancerActivity.rewardedAdManager.getValue();
        TemplateMenuClickHandler handler = new TemplateMenuClickHandler(4, action, videoEnhancerActivity);
        // Runs at once when disabled; otherwise shows the ad, loading it first when none is ready
        if (!adManager.isAdRequired()) {
            handler.invoke(Boolean.TRUE);
        } else if (adManager.rewardedAdLazy.getValue().ad != null) {
            adManager.rewardedAdLazy.getValue().show(videoEnhancerActivity, result -> { handler.invoke(result.booleanValue()); return kotlin.Unit.INSTANCE; });
        } else {
            // A new ad load is requested and show is called right after it, with the callback
            // wrapped in HandlerLambda.
            adManager.rewardedAdLazy.getValue().load();
            adManager.rewardedAdLazy.getValue().show(videoEnhancerActivity, new HandlerLambda(17, result -> { handler.invoke(result.booleanValue()); return kotlin.Unit.INSTANCE; }));
        }
    }
}
