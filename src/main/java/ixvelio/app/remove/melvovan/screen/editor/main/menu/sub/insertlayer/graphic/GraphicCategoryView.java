/*
 * A FrameLayout for one graphic category entry. The constructor inflates the category item layout
 * into itself and requires an icon ImageView and a title TextView, wrapping both in a
 * GraphicCategoryBinding. The url, title, selection flag and listener fields are filled through
 * plain setters by GraphicCategoryItemModel.bind. That model's handlePostBind then reads them back
 * to load the icon, set the title text, mark the highlight and attach the listener.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ui.binding.GraphicCategoryBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class GraphicCategoryView extends FrameLayout {
    /**
     * May remain null; setUrl accepts null, unlike setTitle.
     */
    public String url;

    public boolean itemSelected;
    public View.OnClickListener clickListener;
    /**
     * Null until setTitle runs; getTitle treats null as an uninitialized property.
     */
    public String title;

    public final GraphicCategoryBinding binding;

    public GraphicCategoryView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_item_category, this);
        int iconId = R.id.icon;
        // The icon is looked up first, so if both views are missing the exception names the icon
        // id.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(this, iconId);
        if (icon != null) {
            int titleId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(this, titleId);
            if (title != null) {
                this.binding = new GraphicCategoryBinding(this, icon, title, 2);
            } else {
                String resourceName = this.getResources().getResourceName(titleId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName = this.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getTitle() {
        // Reading the title before setTitle throws UninitializedPropertyAccessException.
        // handlePostBind would hit this if bind had not set a title.
        String titleVar = title;
        if (titleVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        return titleVar;
    }

    public final String getUrl() {
        return this.url;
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

    public final void setUrl(String value) {
        this.url = value;
    }

}
