/*
 * Holds the restyle screen state on top of the quota-aware base view model. The state lives in a
 * mutable state flow that starts from an empty snapshot, and observers get a read-only view of it.
 * The class also keeps a pending style name and an insertion-ordered cache.
 */
package restyle;

import android.content.Context;

import kotlin.collections.EmptyList;

import app.editor2.QuotaAwareViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.LinkedHashMap;

import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class RestyleViewModel extends QuotaAwareViewModel {
   public final MutableStateFlow uiState;
   public final StateFlow uiStateFlow;
   public String pendingStyle;
   public final LinkedHashMap cache;
   public final PreferenceStore preferenceStore;

   public RestyleViewModel(BitmapLoader bitmapLoader, SubscriptionRepository subscriptionRepository, Context app, PreferenceStore preferenceStore) {
      super(bitmapLoader, subscriptionRepository, app, preferenceStore);
      this.preferenceStore = preferenceStore;
      // The initial state has empty paths and style, no styles, and neither loading nor error.
      // StateResetter later copies from whatever this flow holds.
      this.uiState = StateFlowKt.MutableStateFlow(new RestyleUIState("", "", "", EmptyList.INSTANCE, false, false, (Integer)null, (Integer)null));
      // The read-only view lets collectors observe the state without being able to write it;
      // writes go through uiState.
      this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
      this.cache = new LinkedHashMap<>();
   }

   @Override
   public final String getTitle() {
      // The base class receives a fixed title string for this screen.
      return "restyle";
   }
}
