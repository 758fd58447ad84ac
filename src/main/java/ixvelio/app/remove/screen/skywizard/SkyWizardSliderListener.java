package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.Slider;

import ko.c2_2;

import uj.q1_2;

/**
 * Slider listener. kind 0 sets opacity and any other value sets blur.
 */
public final class SkyWizardSliderListener implements com.google.android.material.slider.a_2 {
    public final int kind;
    public final SkyWizardActivity activity;

    public SkyWizardSliderListener(SkyWizardActivity skyWizardActivity, int i) {
        this.kind = i;
        this.activity = skyWizardActivity;
    }

    @Override
    public final void a(Object obj, float f, boolean z) {
        // The listener receives an Object, so it must be a Slider or the cast fails.
        handleSliderChange((Slider) obj, f, z);
    }

    public final void handleSliderChange(Slider slider, float f, boolean z) {
        switch (this.kind) {
            case 0:
                int i = SkyWizardActivity.stableMarker;
                q1_2.s(this.activity, "this$0");
                q1_2.s(slider, "<anonymous parameter 0>");
                c2_2 mutableStateFlow2 = this.activity.getViewModel().uiState;
                // Skips the update when the value has not changed, so an identical state is never
                // written.
                if (f != ((SkyWizardUiState) mutableStateFlow2.getValue()).opacity) {
                    // Retries until the call accepts a copy built from the latest state. Only
                    // opacity takes the value f.
                    while (true) {
                        Object value3 = mutableStateFlow2.getValue();
                        if (mutableStateFlow2.i(value3, SkyWizardUiState.copy$default((SkyWizardUiState) value3, null, null, null, 0, null, f, 0.0f, null, null, false, null, 2015))) {
                            break;
                        }
                    }
                }
                return;
            default:
                int i2 = SkyWizardActivity.stableMarker;
                q1_2.s(this.activity, "this$0");
                q1_2.s(slider, "<anonymous parameter 0>");
                c2_2 mutableStateFlow = this.activity.getViewModel().uiState;
                if (f != ((SkyWizardUiState) mutableStateFlow.getValue()).blur) {
                    while (true) {
                        Object value4 = mutableStateFlow.getValue();
                        // Same as the opacity branch, but f goes into the blur position.
                        if (mutableStateFlow.i(value4, SkyWizardUiState.copy$default((SkyWizardUiState) value4, null, null, null, 0, null, 0.0f, f, null, null, false, null, 1983))) {
                            break;
                        }
                    }
                }
                return;
        }
    }
}
