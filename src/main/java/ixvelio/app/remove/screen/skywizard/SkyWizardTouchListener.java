/*
 * Touch listener with two behaviours, chosen by kind. Kind 0 closes the filter panel when a touch
 * arrives while the panel is visible. Any other kind drives the press-and-hold compare button,
 * which shows the original image while held.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import analytics.AppAnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SkyWizardActivity activity;

    public SkyWizardTouchListener(SkyWizardActivity skyWizardActivity, int i) {
        this.kind = i;
        this.activity = skyWizardActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                int i = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View filterLayout = this.activity.getBinding().filterLayout;
                Intrinsics.checkNotNullExpressionValue(filterLayout, "filterLayout");
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    this.activity.toggleFilterLayout();
                }
                // Returning false leaves the touch to the view's normal handling, so closing the
                // panel is a side effect only.
                return false;
            default:
                int i2 = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Masking with 255 drops the pointer index and keeps the action code. Here 0 is
                // ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
                int action = motionEvent.getAction() & 255;
                if (action != 0) {
                    // Up and cancel both restore the edited image, so an interrupted gesture does
                    // not leave the original showing. Move events change nothing.
                    if (action == 1 || action == 3) {
                        this.activity.getBinding().beforeAfterView.showOriginalImage(false);
                        this.activity.getBinding().compareButton.setPressed(false);
                    }
                } else {
                    // The compare event is logged once per press, on the down event only.
                    this.activity.getBinding().beforeAfterView.showOriginalImage(true);
                    this.activity.getBinding().compareButton.setPressed(true);
                    Bundle bundle = new Bundle();
                    AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_CLICK_COMPARE", bundle);
                }
                // Consuming every event keeps the rest of the gesture coming to this listener
                // after the down.
                return true;
        }
    }
}
