/*
 * Handles taps on the four plus and minus buttons of a ManualToolsView's brush and lasso tools.
 * Each button gets its own listener instance, and kind decides which button it stands for. On a
 * tap the listener marks that button selected and its partner in the same pair unselected, lets
 * the view refresh its tool selection, and then logs an analytics event with an empty bundle. The
 * brush pair and the lasso pair switch independently, so a brush tap leaves the lasso buttons as
 * they are.
 */
package app.remove.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import analytics.AppAnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.ManualToolsView;

import ui.binding.DialogCustomSizeBinding;

public final class ManualToolsClickListener implements View.OnClickListener {
    /**
     * The view whose binding holds the four buttons; it is read on every click and must be
     * non-null, or the null check in each branch throws before any button changes.
     */
    public final ManualToolsView toolsView;

    // Selects which tool button this listener handles.
    public final int kind;

    public ManualToolsClickListener(ManualToolsView manualToolsView, int kind) {
        this.kind = kind;
        this.toolsView = manualToolsView;
    }

    @Override
    public final void onClick(View view) {
        int clickedKind = kind;
        DialogCustomSizeBinding dialogCustomSizeBinding;
        ManualToolsView manualToolsView = toolsView;
        // Kind 0 is plus brush, 1 is minus brush and 2 is plus lasso; kind 3 and any other value,
        // negative ones included, fall to the minus lasso branch.
        switch (clickedKind) {
            case 0:
                // Reading the static field makes sure the view's class is initialized.
                int plusBrushCode = ManualToolsView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                dialogCustomSizeBinding = manualToolsView.binding;
                ImageView plusBrushOn = (ImageView) dialogCustomSizeBinding.plusBrush;
                // Selecting one button of a pair always clears its partner, so after this branch
                // exactly one button of the brush pair is selected.
                plusBrushOn.setSelected(true);
                ImageView minusBrushOff = (ImageView) dialogCustomSizeBinding.minusBrush;
                minusBrushOff.setSelected(false);
                // Called only after both buttons of the pair carry their new state.
                manualToolsView.updateToolSelection();
                Bundle plusBrushEvent = new Bundle();
                // The event carries no parameters; its name alone tells which button was tapped.
                AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_BRUSH", plusBrushEvent);
                return;
            case 1:
                int minusBrushCode = ManualToolsView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                dialogCustomSizeBinding = manualToolsView.binding;
                ImageView plusBrushOff = (ImageView) dialogCustomSizeBinding.plusBrush;
                plusBrushOff.setSelected(false);
                ImageView minusBrushOn = (ImageView) dialogCustomSizeBinding.minusBrush;
                minusBrushOn.setSelected(true);
                manualToolsView.updateToolSelection();
                Bundle minusBrushEvent = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_BRUSH", minusBrushEvent);
                return;
            case 2:
                int plusLassoCode = ManualToolsView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                dialogCustomSizeBinding = manualToolsView.binding;
                ImageView plusLassoOn = (ImageView) dialogCustomSizeBinding.plusLasso;
                plusLassoOn.setSelected(true);
                ImageView minusLassoOff = (ImageView) dialogCustomSizeBinding.minusLasso;
                minusLassoOff.setSelected(false);
                manualToolsView.updateToolSelection();
                Bundle plusLassoEvent = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_LASSO", plusLassoEvent);
                return;
            default:
                int minusLassoCode = ManualToolsView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                dialogCustomSizeBinding = manualToolsView.binding;
                ImageView plusLassoOff = (ImageView) dialogCustomSizeBinding.plusLasso;
                plusLassoOff.setSelected(false);
                ImageView minusLassoOn = (ImageView) dialogCustomSizeBinding.minusLasso;
                minusLassoOn.setSelected(true);
                manualToolsView.updateToolSelection();
                Bundle minusLassoEvent = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_LASSO", minusLassoEvent);
                return;
        }
    }
}
