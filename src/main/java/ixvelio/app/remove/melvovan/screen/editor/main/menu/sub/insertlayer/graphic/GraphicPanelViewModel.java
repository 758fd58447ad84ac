/*
 * Holds the insert-graphic panel's state on top of PremiumViewModel. It has a state flow of
 * graphic categories, which starts as an empty list, and a loaded flag that getGraphicsLoaded and
 * setGraphicsLoaded read and write. The preference store passed to the constructor goes to the
 * base class and is also kept in graphicRepository.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.media.editor.BitmapLoader;
import app.editor2.PremiumViewModel;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class GraphicPanelViewModel extends PremiumViewModel {

    /**
     * Backing field for getGraphicsLoaded and setGraphicsLoaded; it stays false until
     * setGraphicsLoaded(true) runs.
     */
    public boolean loading;

    /**
     * Starts as an empty list; getCategories returns this same flow instance.
     */
    public final MutableStateFlow uiState11 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    public GraphicPanelViewModel(BitmapLoader bitmapLoader, SubscriptionRepository repository,
                       Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, repository, context, preferenceStore);
        this.graphicRepository = preferenceStore;
    }

    /** The API object the graphics list comes from. */
    public final PreferenceStore graphicRepository;

    /** The graphic categories, each with its graphics. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<java.util.List<ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory>> getCategories() {
        return uiState11;
    }

    /** Whether the graphics list has been loaded (kept in loading). */
    public final boolean getGraphicsLoaded() {
        return loading;
    }

    public final void setGraphicsLoaded(boolean loaded) {
        loading = loaded;
    }
}
