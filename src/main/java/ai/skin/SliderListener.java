/*
 * Logs Firebase Analytics events when a slider is touched, with kind choosing the event. For every
 * kind, touch start goes through logSliderStart and touch end goes through logSliderStop. The
 * split happens inside those two methods: kinds 0 to 3 log only on start, and any other kind logs
 * only on stop.
 */
package ai.skin;

import android.os.Bundle;

import com.google.android.material.slider.Slider;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class SliderListener implements Slider.OnSliderTouchListener {
    public final int kind;

    public SliderListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        // Each branch calls logSliderStart; the kind is checked there.
        switch (this.kind) {
            case 0:
                this.logSliderStart((Slider) slider);
                return;
            case 1:
                this.logSliderStart((Slider) slider);
                return;
            case 2:
                this.logSliderStart((Slider) slider);
                return;
            case 3:
                this.logSliderStart((Slider) slider);
                return;
            default:
                this.logSliderStart((Slider) slider);
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        switch (this.kind) {
            case 0:
                this.logSliderStop((Slider) slider);
                return;
            case 1:
                this.logSliderStop((Slider) slider);
                return;
            case 2:
                this.logSliderStop((Slider) slider);
                return;
            case 3:
                this.logSliderStop((Slider) slider);
                return;
            default:
                this.logSliderStop((Slider) slider);
        }
    }

    /**
     * Kinds 0 to 3 each send their fixed event name with an empty Bundle; other kinds send nothing
     * when the touch starts.
     */
    public final void logSliderStart(Slider slider) {
        switch (this.kind) {
            case 0: {
                Bundle params = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKIN_AI_CLICK_INTENSITY", params);
                return;
            }
            case 1: {
                Bundle params = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKIN_AI_CLICK_WHITENING", params);
                return;
            }
            case 2: {
                Bundle params = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_SKY", params);
                return;
            }
            case 3: {
                Bundle params = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER", params);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Only kinds outside 0 to 3 log here, sending text_size as the slider value cast to int, so
     * 23.7 is recorded as 23 and −0.5 as 0.
     */
    public final void logSliderStop(Slider slider) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                // The value is read when the touch ends, so the event records where the slider was
                // released rather than where it started.
                Bundle params = BundleKt.bundleOf(new Pair[]{new Pair("text_size", (int) slider.getValue())});
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SNAP_BG_TEXT_EDITOR_CLICK_TEXT_SIZE", params);
        }
    }

}
