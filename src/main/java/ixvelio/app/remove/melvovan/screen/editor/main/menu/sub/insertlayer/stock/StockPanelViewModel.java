/*
 * Holds the stock panel's state on top of PremiumViewModel: the ContextConfig passed in, state
 * flows for popular and recent results, a loading flag and the current search text. Both flows
 * start from the same empty list instance, and the search text starts blank rather than null.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.media.editor.BitmapLoader;
import app.editor2.PremiumViewModel;
import app.fetch.ContextConfig;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class StockPanelViewModel extends PremiumViewModel {

    /**
     * Plain flag with no accessors here; false until something sets it.
     */
    public boolean loading;
    public final ContextConfig filter;
    public final MutableStateFlow popularState;
    public final MutableStateFlow recentState;
    public String searchText;

    public StockPanelViewModel(ContextConfig filter, BitmapLoader bitmapLoader, SubscriptionRepository repository,
                       Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, repository, context, preferenceStore);

        this.filter = filter;
        java.util.List initialState = CollectionsKt.emptyList();

        popularState = StateFlowKt.MutableStateFlow(initialState);
        recentState = StateFlowKt.MutableStateFlow(initialState);
        searchText = "";
    }
}
