package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;

import app.editor2.PremiumViewModel;

import com.facebook.appevents.o_2;

import ko.c2_2;
import ko.p1_2;

import app.media.editor.BitmapEditor;
import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Holds the crop screen state. uiState starts with a placeholder ratio list and no crop result,
 * and bitmapState starts null.
 */
public final class CropViewModel extends PremiumViewModel {

    public final BitmapEditor handle;
    public final c2_2 uiState = p1_2.c(new CropUiModel(
            el.v_2.a,
            null,
            null,
            null,
            null,
            null,
            null
    ));
    public final c2_2 bitmapState = p1_2.c(null);

    public String source;
    public String mask;

    public CropViewModel(BitmapLoader bitmapLoader,
                         SubscriptionRepository subscriptionRepository,
                         Context appContext,
                         PreferenceStore preferenceStore,
                         BitmapEditor handle) {
        super(bitmapLoader, subscriptionRepository, appContext, preferenceStore);
        this.handle = handle;

        Object value;
        CropUiModel copy;
        // Fills in the ratio choices: free, original, then six fixed ratios. Mask 126 keeps every
        // field except ratios. The loop builds the copy again from a fresh read whenever i returns
        // false.
        do {
            value = uiState.getValue();
            CropUiModel uiModel = (CropUiModel) value;
            AspectRatio[] presets = new AspectRatio[]{PresetRatio.FREE, PresetRatio.ORIGINAL,
                    new FixedRatio(1, 1),
                    new FixedRatio(2, 3),
                    new FixedRatio(3, 4),
                    new FixedRatio(16, 9),
                    new FixedRatio(3, 2),
                    new FixedRatio(4, 3)};
            copy = CropUiModel.copy(
                    uiModel,
                    o_2.M(presets),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    126
            );
        } while (!uiState.i(value, copy));
    }
}
