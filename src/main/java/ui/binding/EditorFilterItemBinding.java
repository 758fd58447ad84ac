/*
 * Holds the views of one filter menu cell: its thumbnail, loading spinner, selection marker,
 * settings icon and title. Whoever inflates the cell finds these views and passes them in, and the
 * constructor only stores them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of editor_filter_menu_item_view: thumbnail, spinner, selection, settings icon, title. */
public final class EditorFilterItemBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, unlike the public child views.
     */
    private final View root;
    public final ImageView imageView;
    public final ProgressBar progress;
    public final View selectedView;
    public final ImageView setting;
    public final TextView title;

    public EditorFilterItemBinding(View root, ImageView imageView, ProgressBar progress, View selectedView,
                                   ImageView setting, TextView title) {
        this.root = root;
        this.imageView = imageView;
        this.progress = progress;
        this.selectedView = selectedView;
        this.setting = setting;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
