package restyle;

import android.content.Context;

import collections.EmptyList;

import app.editor2.QuotaAwareViewModel;

import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlows;

import java.util.LinkedHashMap;

import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Restyle view model. It holds the screen state flow, a pending style name, and an
 * insertion-ordered cache.
 */
public final class RestyleViewModel extends QuotaAwareViewModel {
   public final MutableStateFlow uiState;
   public final ReadOnlyStateFlow uiStateFlow;
   public String pendingStyle;
   public final LinkedHashMap cache;

   public RestyleViewModel(BitmapLoader bitmapLoader, SubscriptionRepository subscriptionRepository, Context app, PreferenceStore preferenceStore) {
      super(bitmapLoader, subscriptionRepository, app, preferenceStore);
      // The initial state uses empty strings and an empty list so the non-null checks pass. It
      // starts not loading, unsaved and without an error.
      this.uiState = StateFlows.createMutableStateFlow(new RestyleUIState("", "", "", EmptyList.INSTANCE, false, false, (Integer)null, (Integer)null));
      // The read-only wrapper lets observers read the state, while writes still go through
      // uiState.
      this.uiStateFlow = new ReadOnlyStateFlow(this.uiState);
      this.cache = new LinkedHashMap<>();
   }

   @Override
   public final String getTitle() {
      return "restyle";
   }
}
