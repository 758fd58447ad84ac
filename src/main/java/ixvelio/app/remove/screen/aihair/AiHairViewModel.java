package ixvelio.app.remove.screen.aihair;

import android.content.Context;

import app.editor2.QuotaAwareViewModel;
import app.media.editor.BitmapLoader;

import el.v_2;

import ko.c2_2;
import ko.p1_2;

import storage.PreferenceStore;

import ixvelio.app.remove.data.AIHairStyle;
import ixvelio.app.remove.repository.SubscriptionRepository;

import uj.k0;
import uj.q1_2;

public final class AiHairViewModel extends QuotaAwareViewModel {

    public final c2_2 state = p1_2.c(new AiHairState(v_2.a, null, null, v_2.a, null, "", "",
            null, false, false, null, null, false, false));

    public AiHairViewModel(
            BitmapLoader bitmapLoader,
            SubscriptionRepository subscriptionRepository,
            Context appContext,
            PreferenceStore preferenceStore
    ) {
        super(bitmapLoader, subscriptionRepository, appContext, preferenceStore);

        // The last argument of copy marks which fields keep their current value.
        Object value;
        // Repeats with a fresh read until state.i returns true, so the copy is always rebuilt from
        // the latest state and a concurrent update is not overwritten.
        while (!state.i(value = state.getValue(), AiHairState.copy(
                (AiHairState) value, null, null, null, null, BitmapLoader.defaultLabel(), null, null,
                false, false, null, null, false, false, 16351)));

        // The default label is stored above before either coroutine is created, so both start from
        // a state that already holds it.
        k0.W(com.facebook.appevents.k_2.w(this), null, 0, new ObserveStateCoroutine(
                this, null), 3);

        k0.W(com.facebook.appevents.k_2.w(this), null, 0, new LoadStylesCoroutine(
                this, null), 3);
    }

    @Override
    public final String getTitle() {
        return "hair_ai";
    }

    /**
     * Does nothing when a preview already exists or no style is selected.
     */
    public final void loadPreview() {
        var selectedStyle = ((AiHairState) state.getValue()).selectedStyle;
        var previewBitmap = ((AiHairState) state.getValue()).previewBitmap;
        if (previewBitmap != null || selectedStyle == null)
            return;
        k0.W(com.facebook.appevents.k_2.w(this), null, 0, new LoadPreviewCoroutine(this,
                selectedStyle, null), 3);
    }

    public final void selectStyle(AIHairStyle style) {
        // Picking the current style again leaves state as is and starts no preview load.
        if (q1_2.f(style, ((AiHairState) state.getValue()).selectedStyle))
            return;

        Object value;
        while (!state.i(value = state.getValue(), AiHairState.copy(
                (AiHairState) value, null, style, null, null, null,
                null, null, false, false, null, null,
                false, false, 16379)));
        // Must follow the update, since loadPreview reads selectedStyle back from state.
        loadPreview();
    }

    public static final void dismissDialog(AiHairViewModel viewModel) {
        c2_2 state = viewModel.state;
        Object value;
        AiHairState updated;
        // Same retry loop as the constructor: re-read, copy, and retry until state.i accepts the
        // pair.
        do {
            value = state.getValue();
            updated = AiHairState.copy((AiHairState) value, null, null, null, null, null,
                    null, null, false, true, null, null,
                    false, false, 15743);
        } while (!state.i(value, updated));
    }
}
