/*
 * Turns slider moves into filter strength on the AI skin screen: kind 0 drives the activity's
 * OverlayBlendFilter, and any other kind drives its WhiteningFilter. The slider value is divided
 * by 100 before it reaches the shader's degree uniform, and the filter view is then asked to
 * redraw.
 */
package ai.skin;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.screen.aiskin.AiSkinActivity;

import ui.binding.AiSkinBinding;

public final class IntensitySliderListener implements Slider.OnChangeListener {
    public final int kind;
    public final AiSkinActivity activity;

    /**
     * Untyped entry point that casts the slider and forwards to onValueChange.
     */
    public final void a(Object slider, float value, boolean fromUser) {
        onValueChange((Slider) slider, value, fromUser);
    }

    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (this.kind) {
            case 0: {
                AiSkinActivity owner = this.activity;
                OverlayBlendFilter filter = (OverlayBlendFilter) owner.overlayFilter.getValue();
                // A value of 40 becomes degree 0.4, written to the uniform location the filter
                // looked up in onInit.
                filter.setDegree(value / 100.0F, filter.degreeLocation);
                AiSkinBinding binding = owner.binding;
                // binding must be set before the slider fires; otherwise the Kotlin
                // uninitialized-property exception is thrown and nothing is redrawn.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.filterView.requestRender();
                return;
            }
            default: {
                AiSkinActivity owner = this.activity;
                WhiteningFilter whiteningFilter = owner.getWhiteningFilter();
                whiteningFilter.setDegree(value / 100.0F, whiteningFilter.degreeLocation);
                AiSkinBinding binding = owner.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.filterView.requestRender();
                return;
            }
        }
    }

    public IntensitySliderListener(AiSkinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
