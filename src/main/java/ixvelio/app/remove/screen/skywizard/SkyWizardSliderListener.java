/*
 * Slider listener for the sky editor that copies the slider value into the view model's uiState.
 * Kind 0 writes it as opacity, and any other kind writes it as blur. The fromUser flag is ignored,
 * so changes made in code update the state too.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.Slider;

import kotlinx.coroutines.flow.MutableStateFlow;

import analytics.AppAnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardSliderListener implements Slider.OnChangeListener {
    public final int kind;
    public final SkyWizardActivity activity;

    public SkyWizardSliderListener(SkyWizardActivity skyWizardActivity, int i) {
        this.kind = i;
        this.activity = skyWizardActivity;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        handleSliderChange(obj, f, z);
    }

    public final void handleSliderChange(Slider slider, float f, boolean z) {
        switch (this.kind) {
            case 0:
                int i = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                MutableStateFlow mutableStateFlow2 = this.activity.getViewModel().uiState;
                // A value equal to the stored opacity causes no write, so uiState gets no new
                // value.
                if (f != ((SkyWizardUiState) mutableStateFlow2.getValue()).opacity) {
                    while (true) {
                        Object value3 = mutableStateFlow2.getValue();
                        // Only the opacity field takes f. The loop retries if uiState changed
                        // between the read and compareAndSet.
                        if (mutableStateFlow2.compareAndSet(value3, SkyWizardUiState.copy$default((SkyWizardUiState) value3, null, null, null, 0, null, f, 0.0f, null, null, false, null, 2015))) {
                            break;
                        }
                    }
                }
                return;
            default:
                int i2 = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                MutableStateFlow mutableStateFlow = this.activity.getViewModel().uiState;
                // Same pattern for blur. Values are written as given, with no clamping or rounding
                // here.
                if (f != ((SkyWizardUiState) mutableStateFlow.getValue()).blur) {
                    while (true) {
                        Object value4 = mutableStateFlow.getValue();
                        // Only the blur field takes f, and every other field keeps its current
                        // value.
                        if (mutableStateFlow.compareAndSet(value4, SkyWizardUiState.copy$default((SkyWizardUiState) value4, null, null, null, 0, null, 0.0f, f, null, null, false, null, 1983))) {
                            break;
                        }
                    }
                }
                return;
        }
    }
}
