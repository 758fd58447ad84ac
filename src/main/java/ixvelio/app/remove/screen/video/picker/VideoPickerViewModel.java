package ixvelio.app.remove.screen.video.picker;

import android.content.Context;

import app.editor2.PremiumViewModel;

import core.AppNavigator;
import app.media.editor.BitmapLoader;

import java.io.File;

import ko.c2_2;
import ko.p1_2;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

import uj.k0;

/**
 * View model of the video picker. albumsFlow holds the current ImagePickerUiModel.
 */
public final class VideoPickerViewModel extends PremiumViewModel {
    public File file;
    public final c2_2 albumsFlow;
    public final BitmapLoader dispatcher;
    public final Context context5;
    public final PreferenceStore preferences;
    public final AppNavigator navigator;
    public final SubscriptionRepository subscriptionRepository2;

    public VideoPickerViewModel(AppNavigator navigator, SubscriptionRepository subscriptionRepository, BitmapLoader bitmapLoader, Context context, PreferenceStore preferences) {
        super(bitmapLoader, subscriptionRepository, context, preferences);

        this.navigator = navigator;
        // The repository and loader go to the superclass and are also kept here, because
        // getSubscriptionRepository and getBitmapHandler return these fields.
        this.subscriptionRepository2 = subscriptionRepository;
        this.dispatcher = bitmapLoader;
        this.context5 = context;
        this.preferences = preferences;
        // The flow starts from a default ImagePickerUiModel, so readers always get a value before
        // any album is loaded.
        c2_2 stateFlow = p1_2.c(new ImagePickerUiModel());
        this.albumsFlow = stateFlow;

        p1_2.c(Boolean.FALSE);
    }

    @Override
    public final BitmapLoader getBitmapHandler() {
        return this.dispatcher;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository2;
    }

    /**
     * Each call starts a separate VideoAlbumsLoader; repeated calls are not merged.
     */
    public final void loadAlbums() {
        k0.W(com.facebook.appevents.k_2.w(this), null, 0, new VideoAlbumsLoader(this, null), 3);
    }
}
