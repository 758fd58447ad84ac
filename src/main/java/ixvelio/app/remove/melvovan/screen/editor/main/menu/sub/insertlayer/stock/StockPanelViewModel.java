package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;

import el.v_2;

import ko.c2_2;
import ko.p1_2;

import app.media.editor.BitmapLoader;
import app.editor2.PremiumViewModel;
import app.fetch.ContextConfig;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class StockPanelViewModel extends PremiumViewModel {

    public boolean loading;
    public final ContextConfig filter;
    public final c2_2 popularState;
    public final c2_2 recentState;
    public String searchText;

    public StockPanelViewModel(ContextConfig filter, BitmapLoader bitmapLoader, SubscriptionRepository repository,
                       Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, repository, context, preferenceStore);

        this.filter = filter;
        v_2 initialState = v_2.a;

        // Popular and recent get separate holders built from the same initial value, so each can
        // change on its own.
        popularState = p1_2.c(initialState);
        recentState = p1_2.c(initialState);
        // Starts empty rather than null, so readers need no null check.
        searchText = "";
    }
}
