/*
 * A FrameLayout for one gallery category entry. The constructor inflates the category item layout
 * into itself, looks up its title TextView, wraps it in a GalleryCategoryBinding and applies the
 * category background. The public fields hold the title, the selection flag and the click
 * listener; the setters only store them and touch no child view.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ui.binding.GalleryCategoryBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class GalleryCategoryView extends FrameLayout {
    public boolean itemSelected;

    public View.OnClickListener clickListener;

    /**
     * Starts as an empty string rather than null, and setTitle refuses null.
     */
    public String title = "";

    public final GalleryCategoryBinding binding;

    public GalleryCategoryView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_item_gallery_category, this);
        int id = R.id.title;
        // If the inflated layout lacks the title view, construction fails at once with a
        // NullPointerException that names the missing resource id.
        TextView title = (TextView) ViewBindings.findChildViewById(this, id);
        if (title != null) {
            this.binding = new GalleryCategoryBinding(this, title, 3);
            setBackgroundResource(R.drawable.bg_editor_sub_menu_category);
        } else {
            String resourceName = this.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setItemSelected(boolean isSelected) {
        this.itemSelected = isSelected;
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.title = value;
    }

}
