/*
 * Binds the tutorial overlay once its ViewStub inflates. It finds every required child view,
 * stores a binding on the activity, wires four tap targets to TutorialClickListener, picks which
 * tutorial step to show from stored preferences and dims the status bar. The lookups run in a
 * fixed order, and the first one that fails aborts the whole setup with a NullPointerException
 * naming the missing id. The close callback given here is passed unchanged to every click
 * listener, and they run it when the tutorial closes.
 */
package app.removeobject;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import ui.binding.SkinControlsBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import ext.Extensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import views.ViewBinders;

import analytics.AppAnalyticsTracker;

import prefs.PrefsHelper;

import storage.PreferenceStore;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {

    public final RemoveObjectActivity activity;
    public final Function0 callback;

    /**
     * onClose may be null; the click listeners check for that before invoking it.
     */
    public TutorialInflateListener(RemoveObjectActivity activity, Function0 onClose) {
        this.activity = activity;
        this.callback = onClose;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {

        RemoveObjectActivity context = activity;
        // Throws if the stored activity is null, before any lookup.
        Intrinsics.checkNotNullParameter(context, "this$0");
        // Each required view is looked up in turn; the id of the first missing one is reported below
        int viewId = R.id.bottom_spacer;
        View bottomSpacer = ViewBinders.findChild(viewId, inflated);
        // A null from any lookup skips every later step and drops to the throw after the nested
        // checks.
        if (bottomSpacer != null) {
            viewId = R.id.btnTutorialAction;
            // The casts assume each id's view type; a view of another type throws
            // ClassCastException instead of the missing-view error.
            Button btnTutorialAction = (Button) ViewBinders.findChild(viewId, inflated);
            if (btnTutorialAction != null) {
                viewId = R.id.center_guideline;
                // Some views, like this guideline, are looked up only to require their presence
                // and are not kept in the binding.
                Guideline centerGuideline = (Guideline) ViewBinders.findChild(viewId, inflated);
                if (centerGuideline != null) {
                    viewId = R.id.groupTutorialAutoAI;
                    Group groupTutorialAutoAI = (Group) ViewBinders.findChild(viewId, inflated);
                    if (groupTutorialAutoAI != null) {
                        viewId = R.id.groupTutorialBrush;
                        Group groupTutorialBrush = (Group) ViewBinders.findChild(viewId, inflated);
                        if (groupTutorialBrush != null) {
                            viewId = R.id.imgTutorialAIDetect;
                            AppCompatImageView imgTutorialAIDetect = (AppCompatImageView) ViewBinders.findChild(viewId, inflated);
                            if (imgTutorialAIDetect != null) {
                                viewId = R.id.imgTutorialBrush;
                                ImageView imgTutorialBrush = (ImageView) ViewBinders.findChild(viewId, inflated);
                                if (imgTutorialBrush != null) {
                                    viewId = R.id.ivTutorialHighlightAutoAI;
                                    ImageView ivTutorialHighlightAutoAI = (ImageView) ViewBinders.findChild(viewId, inflated);
                                    if (ivTutorialHighlightAutoAI != null) {
                                        viewId = R.id.ivTutorialHighlightBrush;
                                        ImageView ivTutorialHighlightBrush = (ImageView) ViewBinders.findChild(viewId, inflated);
                                        if (ivTutorialHighlightBrush != null) {
                                            viewId = R.id.layoutTutorialButton;
                                            ConstraintLayout layoutTutorialButton = (ConstraintLayout) ViewBinders.findChild(viewId, inflated);
                                            if (layoutTutorialButton != null) {
                                                viewId = R.id.tutorialAnimation;
                                                LottieAnimationView tutorialAnimation = (LottieAnimationView) ViewBinders.findChild(viewId, inflated);
                                                if (tutorialAnimation != null) {
                                                    viewId = R.id.tutorialAutoAILine;
                                                    ImageView tutorialAutoAILine = (ImageView) ViewBinders.findChild(viewId, inflated);
                                                    if (tutorialAutoAILine != null) {
                                                        viewId = R.id.tutorialBrush;
                                                        LinearLayout tutorialBrush = (LinearLayout) ViewBinders.findChild(viewId, inflated);
                                                        if (tutorialBrush != null) {
                                                            viewId = R.id.tutorialBrushLine;
                                                            ImageView tutorialBrushLine = (ImageView) ViewBinders.findChild(viewId, inflated);
                                                            if (tutorialBrushLine != null) {
                                                                viewId = R.id.tutorialDetectAI;
                                                                LinearLayout tutorialDetectAI = (LinearLayout) ViewBinders.findChild(viewId, inflated);
                                                                if (tutorialDetectAI != null) {
                                                                    viewId = R.id.tvGuideline;
                                                                    TextView tvGuideline = (TextView) ViewBinders.findChild(viewId, inflated);
                                                                    if (tvGuideline != null) {
                                                                        viewId = R.id.tvTutorialAutoAI;
                                                                        TextView tvTutorialAutoAI = (TextView) ViewBinders.findChild(viewId, inflated);
                                                                        // tvTutorialAutoAI is the last required view; past
                                                                        // this check no missing-view exception can occur.
                                                                        if (tvTutorialAutoAI != null) {
                                                                            // Only the root, spacer, button, two groups,
                                                                            // animation, the two step views and tvGuideline go
                                                                            // into the binding. The wiring below and the click
                                                                            // listeners read the activity's field, so it must be
                                                                            // assigned first.
                                                                            context.tutorialBinding = new SkinControlsBinding((ConstraintLayout) inflated, bottomSpacer, btnTutorialAction, groupTutorialAutoAI, groupTutorialBrush, tutorialAnimation, tutorialBrush, tutorialDetectAI, tvGuideline);
                                                                            Extensions.fitBottomInset(bottomSpacer);
                                                                            SkinControlsBinding skinControlsBinding = context.tutorialBinding;
                                                                            // The same callback object is shared by all four
                                                                            // listeners, so it may run from whichever target
                                                                            // closes the tutorial.
                                                                            Function0 onClose = callback;
                                                                            if (skinControlsBinding != null) {
                                                                                View root = skinControlsBinding.root;
                                                                                if (root != null) {
                                                                                    // Background taps run case 0, which dismisses the
                                                                                    // visible step.
                                                                                    root.setOnClickListener(new TutorialClickListener(context, onClose, 0));
                                                                                }
                                                                            }
                                                                            SkinControlsBinding skinControlsBinding2 = context.tutorialBinding;
                                                                            if (skinControlsBinding2 != null) {
                                                                                View button = skinControlsBinding2.btnTutorialAction;
                                                                                if (button != null) {
                                                                                    // The action button runs case 1, which advances from
                                                                                    // the auto-AI step to the brush step or closes.
                                                                                    button.setOnClickListener(new TutorialClickListener(context, onClose, 1));
                                                                                }
                                                                            }
                                                                            SkinControlsBinding skinControlsBinding3 = context.tutorialBinding;
                                                                            if (skinControlsBinding3 != null) {
                                                                                View detectAiView = skinControlsBinding3.tutorialDetectAI;
                                                                                if (detectAiView != null) {
                                                                                    // Tapping the auto-AI spotlight runs case 2 and
                                                                                    // switches to AUTO mode.
                                                                                    detectAiView.setOnClickListener(new TutorialClickListener(context, onClose, 2));
                                                                                }
                                                                            }
                                                                            SkinControlsBinding skinControlsBinding4 = context.tutorialBinding;
                                                                            if (skinControlsBinding4 != null) {
                                                                                View brushView = skinControlsBinding4.tutorialBrush;
                                                                                if (brushView != null) {
                                                                                    // Tapping the brush spotlight uses 3, which falls to
                                                                                    // the default case and switches to MANUAL mode.
                                                                                    brushView.setOnClickListener(new TutorialClickListener(context, onClose, 3));
                                                                                }
                                                                            }
                                                                            IxveLioApplication app = IxveLioApplication.instance;
                                                                            // Steps run in order: auto-AI first until
                                                                            // SHOWN_AI_TUTORIAL is true, then brush until
                                                                            // show_brush is true. With both set, no step is
                                                                            // shown, yet the status bar is still dimmed below.
                                                                            // Only the auto-AI launch is logged.
                                                                            if (!PrefsHelper.getBoolean(PreferenceStore.getDefault(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                context.showAutoAiTutorial();
                                                                                Bundle bundle = new Bundle();
                                                                                AppAnalyticsTracker.analytics().logEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                            } else if (!PrefsHelper.getBoolean(PreferenceStore.getDefault(), "show_brush" , false)) {
                                                                                context.showBrushTutorial();
                                                                            }
                                                                            // The click listeners undo this dimmed color,
                                                                            // setting the status bar back to transparent when
                                                                            // they hide the overlay.
                                                                            Extensions.setStatusBarColor(context, R.color.tutorial_dimmed_background, false);

                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that returned null, since each id is assigned
        // before its lookup. For example, a missing btnTutorialAction leaves viewId at
        // R.id.btnTutorialAction, and getResourceName gives its full package:type/entry name for
        // the message.
        String missingId = inflated.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
