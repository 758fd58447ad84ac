/*
 * View model for the crop screen. It holds its state in a MutableStateFlow of CropUiModel and
 * keeps a separate bitmap flow that starts at null. Construction passes four shared dependencies
 * to PremiumViewModel, keeps the BitmapEditor, and then fills the ratio list of the empty initial
 * state with eight presets.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;

import app.editor2.PremiumViewModel;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.media.editor.BitmapEditor;
import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class CropViewModel extends PremiumViewModel {

    public final BitmapEditor handle;
    /**
     * Starts with an empty ratio list and every other field null; the constructor replaces the
     * list straight away.
     */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new CropUiModel(
            CollectionsKt.emptyList(),
            null,
            null,
            null,
            null,
            null,
            null
    ));
    public final MutableStateFlow bitmapState = StateFlowKt.MutableStateFlow(null);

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
        // Compare-and-set loop: it reads the current state, builds the updated copy and retries if
        // another writer replaced the value in between, so no concurrent update is lost.
        do {
            value = uiState.getValue();
            CropUiModel uiModel = (CropUiModel) value;
            // The list keeps this order: FREE, then ORIGINAL, then the six numeric pairs exactly
            // as written.
            CropRatio[] presets = new CropRatio[]{CropRatioPreset.FREE, CropRatioPreset.ORIGINAL,
                    new CustomCropRatio(1, 1),
                    new CustomCropRatio(2, 3),
                    new CustomCropRatio(3, 4),
                    new CustomCropRatio(16, 9),
                    new CustomCropRatio(3, 2),
                    new CustomCropRatio(4, 3)};
            // Mask 126 keeps every field except ratios (bit 1), so only the preset list is written
            // into the state.
            copy = CropUiModel.copy(
                    uiModel,
                    ArraysKt.asList(presets),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    126
            );
        } while (!uiState.compareAndSet(value, copy));
    }
}
