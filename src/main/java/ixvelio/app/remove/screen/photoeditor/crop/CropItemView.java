/*
 * A FrameLayout that inflates its item layout, attaches it, and builds a MultiTypeBinding by
 * looking up the icon and title children by hand. If either child is missing, construction fails
 * with the resource name of the first absent id. Title, icon, selection and click listener are
 * plain fields.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lombok.Getter;
import lombok.Setter;

import ui.binding.MultiTypeBinding;

import ixvelio.app.remove.R;

public final class CropItemView extends FrameLayout {
    public final MultiTypeBinding binding;

    @Setter
    @Getter
    public String title;
    @Setter
    @Getter
    public int icon;
    @Setter
    public boolean itemSelected;
    @Setter
    @Getter
    public OnClickListener clickListener;

    public CropItemView(Context context) {
        super(context, null);
        // Inflating without attaching returns the layout's own root, which is then added by hand
        // and cast below.
        var root = LayoutInflater.from(context).inflate(R.layout.editor_crop_item_view,
                this,
                false);
        addView(root);
        // Tracks the id of the next required child view so a missing one can be reported.
        int missingId = R.id.icon;
        AppCompatImageView iconView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.icon);
        if (iconView != null) {
            // The root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout layout = (ConstraintLayout) root;
            missingId = R.id.title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title);
            if (titleView != null) {
                binding = new MultiTypeBinding(layout, iconView, layout, titleView, 5);
                // -1 marks that no icon has been assigned yet.
                icon = 0xffffffff;
                return;
            }
        }
        // missingId still holds R.id.icon if the icon lookup failed, or R.id.title if only the
        // title lookup failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
