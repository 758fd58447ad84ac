/*
 * View model for the gallery image picker, built on PremiumViewModel, to which it passes the
 * bitmap loader, subscription repository, context and preference store. It keeps the media query
 * helper itself and exposes a state flow that starts from a default-constructed
 * ImagePickerUiModel.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.content.Context;

import app.media.editor.BitmapLoader;
import app.media.editor.MediaQueryHelper;

import app.editor2.PremiumViewModel;

import java.io.File;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

public final class GalleryPickerViewModel extends PremiumViewModel {
    public final MutableStateFlow state;
    public final MediaQueryHelper client;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public File file;

    public GalleryPickerViewModel(MediaQueryHelper client, BitmapLoader bitmapLoader, SubscriptionRepository repository, Context context, PreferenceStore store) {
        super(bitmapLoader, repository, context, store);
        this.client = client;
        this.state = StateFlowKt.MutableStateFlow(new ImagePickerUiModel());
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
