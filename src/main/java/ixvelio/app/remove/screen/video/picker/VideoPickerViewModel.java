/*
 * View model for the video picker that holds the album state and starts its loading. loadAlbums
 * launches a VideoAlbumsLoader in the view model scope. albumsFlow is a MutableStateFlow of
 * ImagePickerUiModel, the same type VideoPickerAlbumsCollector handles, and it starts from a
 * default model. The bitmap loader and subscription repository go both to the PremiumViewModel
 * base and to the overrides that return them.
 */
package ixvelio.app.remove.screen.video.picker;

import android.content.Context;

import app.editor2.PremiumViewModel;

import app.media.editor.BitmapLoader;
import app.media.editor.MediaQueryHelper;

import java.io.File;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.picker.ImagePickerUiModel;


public final class VideoPickerViewModel extends PremiumViewModel {
    public File file;
    /**
     * Starts from a new ImagePickerUiModel, so a collector gets a default value before any album
     * is loaded.
     */
    public final MutableStateFlow<ImagePickerUiModel> albumsFlow;
    public final BitmapLoader dispatcher;
    public final Context context5;
    public final PreferenceStore preferences;
    public final MediaQueryHelper navigator;
    public final SubscriptionRepository subscriptionRepository2;

    public VideoPickerViewModel(MediaQueryHelper navigator, SubscriptionRepository subscriptionRepository, BitmapLoader bitmapLoader, Context context, PreferenceStore preferences) {
        super(bitmapLoader, subscriptionRepository, context, preferences);

        this.navigator = navigator;
        this.subscriptionRepository2 = subscriptionRepository;
        this.dispatcher = bitmapLoader;
        this.context5 = context;
        this.preferences = preferences;
        // The initial model is built here, once per view model.
        MutableStateFlow<ImagePickerUiModel> stateFlow = StateFlowKt.MutableStateFlow(new ImagePickerUiModel());
        this.albumsFlow = stateFlow;

        StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public final BitmapLoader getBitmapHandler() {
        return this.dispatcher;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        // Returns the repository passed to the constructor, the same one given to the base class.
        return this.subscriptionRepository2;
    }

    public final void loadAlbums() {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared; each
        // call starts another loader without cancelling an earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoAlbumsLoader(this, null));
    }
}
