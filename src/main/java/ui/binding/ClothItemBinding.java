package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding class serves several item views (the code shares it): the sky background card
 * (filter, image, loading, selected mark, title) and the cloth item (check, icon, progress,
 * overlay). Fields a view doesn't have stay null.
 */
public final class ClothItemBinding implements ViewBinding {
    public final View root;
    public View filter;
    public View imageView;
    public View loading;
    public View selectedView;
    public View title;
    public View icCheck;
    public View icon;
    public View loadingProgress;
    public View viewOverlay;

    /** The sky background card (SkyBackgroundItemView). */
    public ClothItemBinding(View root, View filter, View imageView, View loading, View selectedView, View title) {
        this.root = root;
        this.filter = filter;
        this.imageView = imageView;
        this.loading = loading;
        this.selectedView = selectedView;
        this.title = title;
    }

    /** The cloth item (ClothItemView); [kind] tells the layouts apart. */
    public ClothItemBinding(View root, View icCheck, View icon, View loadingProgress, View container, View viewOverlay, int kind) {
        this.root = root;
        this.icCheck = icCheck;
        this.icon = icon;
        this.loadingProgress = loadingProgress;
        this.viewOverlay = viewOverlay;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** A layer row of the layer editor's list (layout editor_main_menu_text_item_view). */
    public View preview;
    public View lockIcon;
    public View eyeIcon;

    public ClothItemBinding(View root, View title, View preview, View lockIcon, View eyeIcon) {
        this.root = root;
        this.title = title;
        this.preview = preview;
        this.lockIcon = lockIcon;
        this.eyeIcon = eyeIcon;
    }
}
