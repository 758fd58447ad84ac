/*
 * Holds the AI hair screen's state in one MutableStateFlow and changes it only through
 * compare-and-set loops, so each change copies the current AiHairState with chosen fields
 * replaced. The constructor first writes BitmapLoader's default label into the state. It then
 * starts two coroutines in the ViewModel scope, one running ObserveStateCoroutine and one running
 * LoadStylesCoroutine, and both end when that scope is cancelled. selectStyle stores a new style
 * and then calls loadPreview, which launches LoadPreviewCoroutine only when a style is chosen and
 * no preview bitmap exists yet. dismissDialog is a static helper that updates the same flow.
 */
package ixvelio.app.remove.screen.aihair;

import android.content.Context;

import app.editor2.QuotaAwareViewModel;
import app.media.editor.BitmapLoader;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import prefs.PreferenceStore;

import ixvelio.app.remove.data.AIHairStyle;
import ixvelio.app.remove.repository.SubscriptionRepository;


public final class AiHairViewModel extends QuotaAwareViewModel {

    /**
     * Starts with empty lists, null references, empty strings and false flags, and the constructor
     * replaces one field right after.
     */
    public final MutableStateFlow<AiHairState> state = StateFlowKt.MutableStateFlow(new AiHairState(EmptyList.INSTANCE, null, null, EmptyList.INSTANCE, null, "", "",
            null, false, false, null, null, false, false));
    /** The screen's undo and redo read the state under this name. */
    public final MutableStateFlow<AiHairState> uiState = state;
    public final PreferenceStore repository;
    /**
     * Exposes the superclass's purchaseState flow under this name.
     */
    public final kotlinx.coroutines.flow.Flow inputFlow;

    public AiHairViewModel(
            BitmapLoader bitmapLoader,
            SubscriptionRepository subscriptionRepository,
            Context appContext,
            PreferenceStore preferenceStore
    ) {
        super(bitmapLoader, subscriptionRepository, appContext, preferenceStore);
        this.repository = preferenceStore;
        this.inputFlow = this.purchaseState;

        // The last argument of copy marks which fields keep their current value.
        AiHairState value;
        // The loop rereads and retries whenever another update changed the value between getValue
        // and compareAndSet. Mask 16351 is the all-fields mask 16383 with only bit 0x20 cleared,
        // so one field takes the passed value.
        while (!state.compareAndSet(value = state.getValue(), AiHairState.copy(
                (AiHairState) value, null, null, null, null, BitmapLoader.defaultLabel(), null, null,
                false, false, null, null, false, false, 16351)));

        // Both coroutines are launched after the label write, so they start from a state that
        // already holds it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ObserveStateCoroutineKt.ObserveStateCoroutine(
                this, (Continuation) continuation));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadStylesCoroutineKt.LoadStylesCoroutine(
                this, (Continuation) continuation));
    }

    @Override
    public final String getTitle() {
        return "hair_ai";
    }

    public final void loadPreview() {
        var selectedStyle = ((AiHairState) state.getValue()).selectedStyle;
        var previewBitmap = ((AiHairState) state.getValue()).previewBitmap;
        // Returns early when a preview already exists, so repeat calls start no second load, or
        // when no style is selected, because LoadPreviewCoroutine needs one.
        if (previewBitmap != null || selectedStyle == null)
            return;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPreviewCoroutine(this,
                selectedStyle));
    }

    public final void selectStyle(AIHairStyle style) {
        // Reselecting the current style changes nothing and starts no preview load.
        if (Intrinsics.areEqual(style, ((AiHairState) state.getValue()).selectedStyle))
            return;

        AiHairState value;
        // Mask 16379 clears only bit 0x4, so one field is replaced and every other field keeps its
        // value.
        while (!state.compareAndSet(value = state.getValue(), AiHairState.copy(
                (AiHairState) value, null, style, null, null, null,
                null, null, false, false, null, null,
                false, false, 16379)));
        // loadPreview reads the state just written, so it sees the new style.
        loadPreview();
    }

    public static final void dismissDialog(AiHairViewModel viewModel) {
        MutableStateFlow<AiHairState> state = viewModel.state;
        AiHairState value;
        AiHairState updated;
        // Mask 15743 clears bits 0x80 and 0x200, so two fields take the passed values. The
        // do-while retries until no concurrent update slipped in between.
        do {
            value = state.getValue();
            updated = AiHairState.copy((AiHairState) value, null, null, null, null, null,
                    null, null, false, true, null, null,
                    false, false, 15743);
        } while (!state.compareAndSet(value, updated));
    }
}
