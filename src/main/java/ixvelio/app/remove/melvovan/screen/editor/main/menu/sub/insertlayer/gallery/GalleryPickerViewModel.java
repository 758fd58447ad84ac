package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.content.Context;

import app.media.editor.BitmapLoader;
import app.media.editor.MediaQueryHelper;

import app.editor2.PremiumViewModel;

import java.io.File;

import ko.c2_2;
import ko.p1_2;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

/**
 * Gallery picker state. file starts null and state starts from a fresh ImagePickerUiModel.
 */
public final class GalleryPickerViewModel extends PremiumViewModel {
    public final c2_2 state;
    public final MediaQueryHelper client;
    public File file;

    public GalleryPickerViewModel(MediaQueryHelper client, BitmapLoader bitmapLoader, SubscriptionRepository repository, Context context, PreferenceStore store) {
        super(bitmapLoader, repository, context, store);
        this.client = client;
        this.state = p1_2.c(new ImagePickerUiModel());
        p1_2.c(Boolean.FALSE);
    }
}
