/*
 * A frame layout that inflates the cloth item layout and binds its required child views into a
 * ClothItemBinding. It also stores the item, selection flag and click listener that
 * ClothItemViewModel_ sets in bind. The setters only store values.
 * ClothItemViewModel_.handlePostBind later reads these fields and applies them to the bound child
 * views.
 */
package norvitra.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ui.binding.ClothItemBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.norvitra.data.ClothItem;

import support.ViewBinders;

public final class ClothItemView extends FrameLayout {
    public final ClothItemBinding binding;
    public ClothItem item;
    public View.OnClickListener clickListener;
    public boolean itemSelected;

    public ClothItemView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching and then added explicitly, so view is the
        // inflated root itself, not this frame.
        View view = inflater.inflate(R.layout.editor_cloth_item_view, this, false);
        addView(view);

        // i always holds the id of the view being looked up. Lookups run in the order ic_check,
        // icon, loading_progress, view_overlay, and the first one that is missing ends the
        // constructor with an exception naming that id.
        int i = R.id.ic_check;
        ImageView icCheck = (ImageView) ViewBinders.findChildView(i, view);
        if (icCheck != null) {
            i = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewBinders.findChildView(i, view);
            if (icon != null) {
                i = R.id.loading_progress;
                ProgressBar loadingProgress = (ProgressBar) ViewBinders.findChildView(i, view);
                if (loadingProgress != null) {
                    // The inflated root is cast to ConstraintLayout and passed to the binding
                    // twice, in two argument positions.
                    ConstraintLayout root = (ConstraintLayout) view;
                    int i2 = R.id.view_overlay;
                    View viewOverlay = ViewBinders.findChildView(i2, view);
                    if (viewOverlay != null) {
                        this.binding = new ClothItemBinding(root, icCheck, icon, loadingProgress, root, viewOverlay, 3);
                        return;
                    } else {
                        i = i2;
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                    }
                }
            }
        }
        // This is reached when ic_check, icon or loading_progress is missing; i still holds the id
        // of whichever lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final ClothItem getItem() {
        return item;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(ClothItem clothItem) {
        this.item = clothItem;
    }

    public final void setItemSelected(boolean b) {
        this.itemSelected = b;
    }
}
