/*
 * Holds the state of the AI skin screen on top of QuotaAwareViewModel: it exposes an output Uri as
 * a hot StateFlow, keeps two mutable mask flows that start in loading and idle states, and
 * launches a SkinResultHandler coroutine as soon as it is built. All of this runs in
 * viewModelScope, so the shared flow and the launched job are cancelled when the view model is
 * cleared.
 */
package ai.skin;

import android.content.Context;
import android.net.Uri;

import app.editor2.QuotaAwareViewModel;

import app.media.editor.BitmapLoader;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.EmptyCoroutineContext;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;


public final class AiSkinViewModel extends QuotaAwareViewModel {

    public final StateFlow uiState2;
    public final MutableStateFlow acneMaskFlow;
    public final MutableStateFlow whiteningMaskFlow;
    public final PreferenceStore preferenceStore;

    public AiSkinViewModel(BitmapLoader loader, SubscriptionRepository repository, Context context, PreferenceStore preferenceStore) {
        super(loader, repository, context, preferenceStore);
        this.preferenceStore = preferenceStore;
        // Eagerly starts collecting outputUriFlow at construction instead of waiting for the first
        // subscriber; readers see Uri.EMPTY until the first value arrives.
        this.uiState2 = FlowKt.stateIn(EmitOutputUriCoroutineKt.outputUriFlow(this), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Uri.EMPTY);
        this.acneMaskFlow = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.whiteningMaskFlow = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkinResultHandler(this, null));
    }

    @Override
    public final String getTitle() {
        return "ai_skin";
    }
}
