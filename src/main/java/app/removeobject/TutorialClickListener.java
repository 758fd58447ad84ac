/*
 * Handles taps on the two-step tutorial overlay of the remove-object editor, with the int passed
 * at construction picking the target: the overlay background, its action button, the auto-AI
 * spotlight or the brush spotlight. Which step is active is read from the visibility of the
 * auto-AI and brush views in the activity's tutorial binding. Finishing a step stores its shown
 * flag in preferences and logs an analytics event. When the overlay is hidden directly, it also
 * restores a transparent status bar. The optional callback runs on each path that closes the
 * tutorial, but not when the action button advances to the brush step.
 */
package app.removeobject;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.binding.SkinControlsBinding;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import app.remove.listeners.RemoveMode;

import ext.Extensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import util.TextTabUtils;

import analytics.AppAnalyticsTracker;

import prefs.PrefsHelper;

import storage.PreferenceStore;

public final class TutorialClickListener implements View.OnClickListener {

    public final int action;
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    /**
     * The Function0 parameter named action becomes callback and the int i becomes action; the
     * callback may be null.
     */
    public TutorialClickListener(RemoveObjectActivity activity, Function0 action, int i) {
        this.action = i;
        this.activity = activity;
        this.callback = action;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Declared once for all cases. brushVisible is only set in case 1, and the layout only in
        // cases that hide the overlay themselves.
        Boolean brushVisible = null;
        View constraintLayout = null;
        Function0 onClose = this.callback;
        RemoveObjectActivity context = this.activity;
        switch (action) {
            // Case 0 is a tap on the overlay background: it dismisses whichever step is showing.
            case 0: {
                Intrinsics.checkNotNullParameter(context, "this$0");
                SkinControlsBinding skinControlsBinding = context.tutorialBinding;
                View detectAiView;
                Boolean autoAiVisible;
                // The active step is read from view visibility. A missing
                // binding or view gives null rather than false.
                if (skinControlsBinding != null && (detectAiView = skinControlsBinding.tutorialDetectAI) != null) {
                    autoAiVisible = detectAiView.getVisibility() == View.VISIBLE;
                } else {
                    autoAiVisible = null;
                }
                // Dismissing the auto-AI step hides the whole overlay and marks only that step as
                // shown, so the brush step is not reached from here.
                if (TextTabUtils.isTrue(autoAiVisible)) {
                    Bundle bundle = new Bundle();
                    AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    // The status bar is set back to transparent because showing the overlay dimmed
                    // it.
                    Extensions.setStatusBarColor(context, android.R.color.transparent, true);
                    SkinControlsBinding skinControlsBinding2 = context.tutorialBinding;
                    if (skinControlsBinding2 != null) {
                        constraintLayout = skinControlsBinding2.root;
                    }
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.GONE);
                    }
                    IxveLioApplication app = IxveLioApplication.instance;
                    // SHOWN_AI_TUTORIAL set true makes the inflate listener skip the auto-AI step
                    // on later inflates.
                    PrefsHelper.putBoolean(PreferenceStore.getDefault(), "SHOWN_AI_TUTORIAL", true);
                } else {
                    SkinControlsBinding skinControlsBinding3 = context.tutorialBinding;
                    View brushView;
                    Boolean brushShown;
                    if (skinControlsBinding3 != null && (brushView = skinControlsBinding3.tutorialBrush) != null) {
                        brushShown = brushView.getVisibility() == View.VISIBLE;
                    } else {
                        brushShown = null;
                    }
                    if (TextTabUtils.isTrue(brushShown)) {
                        Bundle bundle = new Bundle();
                        AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                        Extensions.setStatusBarColor(context, android.R.color.transparent, true);
                        SkinControlsBinding skinControlsBinding4 = context.tutorialBinding;
                        if (skinControlsBinding4 != null) {
                            constraintLayout = skinControlsBinding4.root;
                        }
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(View.GONE);
                        }
                        IxveLioApplication app = IxveLioApplication.instance;
                        PrefsHelper.putBoolean(PreferenceStore.getDefault(), "show_brush", true);
                    } else {
                        // With neither step visible, the activity's own hideTutorial closes the
                        // overlay and no preference is written.
                        context.hideTutorial();
                    }
                }
                // Runs on all three paths, since each closes the overlay.
                if (onClose != null) {
                    onClose.invoke();
                }
                return;
            }
            // Case 1 is the action button. On the auto-AI step it advances to the brush step; on
            // the brush step, or when neither is visible, it closes the tutorial.
            case 1: {
                RemoveObjectActivity activity = context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SkinControlsBinding binding = activity.tutorialBinding;
                View detectAiView;
                Boolean visible;
                if (binding != null && (detectAiView = binding.tutorialDetectAI) != null) {
                    visible = detectAiView.getVisibility() == View.VISIBLE;
                } else {
                    visible = null;
                }
                if (TextTabUtils.isTrue(visible)) {
                    IxveLioApplication app = IxveLioApplication.instance;
                    PrefsHelper.putBoolean(PreferenceStore.getDefault(), "SHOWN_AI_TUTORIAL", true);
                    Bundle bundle = new Bundle();
                    AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
                    // The callback is not invoked on this path, since the tutorial stays open for
                    // the brush step.
                    activity.showBrushTutorial();
                } else {
                    SkinControlsBinding binding2 = activity.tutorialBinding;
                    if (binding2 != null) {
                        View brushGroup = binding2.tutorialBrush;
                        if (brushGroup != null) {
                            brushVisible = brushGroup.getVisibility() == View.VISIBLE;
                        }
                    }
                    // Both remaining paths close with hideTutorial and run the callback; only the
                    // brush path stores show_brush and logs.
                    if (TextTabUtils.isTrue(brushVisible)) {
                        IxveLioApplication app = IxveLioApplication.instance;
                        PrefsHelper.putBoolean(PreferenceStore.getDefault(), "show_brush", true);
                        Bundle bundle = new Bundle();
                        AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle);
                        activity.hideTutorial();
                        if (onClose != null) {
                            onClose.invoke();
                        }
                    } else {
                        activity.hideTutorial();
                        if (onClose != null) {
                            onClose.invoke();
                        }
                    }
                }
                return;
            }
            // Case 2 is a tap on the auto-AI spotlight. It closes the overlay, marks the auto-AI
            // step shown and switches the editor to AUTO mode, without checking which step was
            // visible.
            case 2: {
                RemoveObjectActivity activity = context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Extensions.setStatusBarColor(activity, android.R.color.transparent, true);
                SkinControlsBinding binding = activity.tutorialBinding;
                if (binding != null) {
                    constraintLayout = binding.root;
                }
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(View.GONE);
                }
                IxveLioApplication app = IxveLioApplication.instance;
                PrefsHelper.putBoolean(PreferenceStore.getDefault(), "SHOWN_AI_TUTORIAL", true);
                activity.getBinding().modeSelector.selectMode(RemoveMode.AUTO);
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                if (onClose != null) {
                    onClose.invoke();
                }
                return;
            }
            // Any other value, 3 as wired by the inflate listener, is the brush spotlight. It
            // follows the same flow as case 2 but stores show_brush and selects MANUAL mode.
            default: {
                RemoveObjectActivity activity = context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Extensions.setStatusBarColor(activity, android.R.color.transparent, true);
                SkinControlsBinding binding = activity.tutorialBinding;
                if (binding != null) {
                    constraintLayout = binding.root;
                }
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(View.GONE);
                }
                IxveLioApplication app = IxveLioApplication.instance;
                // Once the auto-AI flag is also set, show_brush true means a later inflate shows
                // no tutorial step.
                PrefsHelper.putBoolean(PreferenceStore.getDefault(), "show_brush", true);
                activity.getBinding().modeSelector.selectMode(RemoveMode.MANUAL);
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                if (onClose != null) {
                    onClose.invoke();
                }
                return;
            }
        }
    }
}
