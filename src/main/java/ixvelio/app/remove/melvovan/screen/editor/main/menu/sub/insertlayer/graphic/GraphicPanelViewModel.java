package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;

import el.v_2;

import ko.c2_2;
import ko.p1_2;

import app.media.editor.BitmapLoader;
import app.editor2.PremiumViewModel;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Adds a loading flag and one state holder seeded with v_2.a. The constructor only forwards its
 * arguments to PremiumViewModel.
 */
public final class GraphicPanelViewModel extends PremiumViewModel {

    public boolean loading;

    public final c2_2 uiState11 = p1_2.c(v_2.a);

    public GraphicPanelViewModel(BitmapLoader bitmapLoader, SubscriptionRepository repository,
                       Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, repository, context, preferenceStore);
    }
}
