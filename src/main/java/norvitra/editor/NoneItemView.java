/*
 * A frame layout for the "none" choice. It inflates a layout whose root is an ImageView and wraps
 * that root in a NoneItemBinding. It also stores the click listener and selection flag that
 * NoneItemViewModel sets in bind and applies in handlePostBind.
 */
package norvitra.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ui.binding.NoneItemBinding;

import ixvelio.app.remove.R;

public final class NoneItemView extends FrameLayout {
    public final NoneItemBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;

    public NoneItemView(Context context) {
        super(context);
        // The layout is inflated without attaching and then added, so rootView is the layout's own
        // root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.passport_maker_editor_cloth_item_none_view, this, false);
        addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast requires the layout's root element to be an ImageView; any other root fails
            // here.
            this.binding = new NoneItemBinding((ImageView) rootView);
        }
    }

    public final NoneItemBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
