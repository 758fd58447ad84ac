/*
 * Inflates one adjustment item layout, attaches it to a parent, and keeps references to its icon
 * and title views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** Views of editor_adjustment_item_view: the item's layout, its icon and its title. */
public final class AdjustmentItemBinding implements ViewBinding {
    public final View layout;
    public final ImageView icon;
    public final TextView title;

    private AdjustmentItemBinding(View layout, ImageView icon, TextView title) {
        this.layout = layout;
        this.icon = icon;
        this.title = title;
    }

    /** Inflates the item into [parent] and binds it. */
    public static AdjustmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without attaching; addView then attaches the view, so parent must not be null.
        View root = inflater.inflate(R.layout.editor_adjustment_item_view, parent, false);
        parent.addView(root);
        return new AdjustmentItemBinding(root, root.findViewById(R.id.icon), root.findViewById(R.id.title));
    }

    @Override
    public View getRoot() {
        return layout;
    }
}
