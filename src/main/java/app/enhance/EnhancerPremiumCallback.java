package app.enhance;

import android.content.Intent;

import actions.ActionLambda;

import ads.RewardedAdManager;

import app.popup.TierSelectCallback;

import handlers.HandlerLambda;

import navigation.EventKey;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuClickHandler;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;

import ql.a_2;

public final class EnhancerPremiumCallback implements TierSelectCallback {
    public final VideoEnhancerActivity activity;
    public final a_2 onConfirm;

    public EnhancerPremiumCallback(VideoEnhancerActivity videoEnhancerActivity, EnhancerPremiumCallbackSource enhancerPremiumCallbackSource) {
        this.activity = videoEnhancerActivity;
        this.onConfirm = enhancerPremiumCallbackSource;
    }

    @Override // app.popup.TierSelectCallback
    public final void onProSelected() {
        a_2 pendingAction = this.onConfirm;
        VideoEnhancerActivity videoEnhancerActivity = this.activity;
        // Stored before launching the premium screen. VideoEnhancerResultListener runs it only
        // when that screen returns -1.
        videoEnhancerActivity.job = pendingAction;
        int flag = PremiumPlanActivity.defaultFlag;
        Intent intent = EventKey.buildIntent(videoEnhancerActivity, "snap_bg_select_save_option", null, 12);
        videoEnhancerActivity.premiumLauncher.a(intent);
    }

    @Override // app.popup.TierSelectCallback
    public final void onStandardSelected() {
        // onConfirm is reached through the handler, so it runs only after the ad step reports
        // back.
        ActionLambda action = new ActionLambda(21, this.onConfirm);
        VideoEnhancerActivity videoEnhancerActivity = this.activity;
        RewardedAdManager adManager = (RewardedAdManager) videoEnhancerActivity.rewardedAdManager.getValue();
        TemplateMenuClickHandler handler = new TemplateMenuClickHandler(4, action, videoEnhancerActivity);
        // Runs at once when disabled; otherwise shows the ad, loading it first when none is ready
        if (!adManager.isEnabled()) {
            handler.invoke(Boolean.TRUE);
        } else if (adManager.getLoader().loadedAd != null) {
            adManager.getLoader().show(videoEnhancerActivity, handler);
        } else {
            // With no ad ready, load is called before show, and the handler is wrapped in a
            // HandlerLambda.
            adManager.getLoader().load();
            adManager.getLoader().show(videoEnhancerActivity, new HandlerLambda(17, handler));
        }
    }
}
