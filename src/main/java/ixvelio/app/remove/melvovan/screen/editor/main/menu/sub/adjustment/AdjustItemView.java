/*
 * Holds the state of one adjustment-menu item: an inflated AdjustmentItemBinding plus an icon, a
 * title, a selection flag and a click listener. The setters only store values and redraw nothing.
 * AdjustItemViewModel.handlePostBind reads these values back and applies them to the binding's
 * views.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ui.binding.AdjustmentItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustItemView extends FrameLayout {
    public final AdjustmentItemBinding binding;
    public View.OnClickListener clickListener;
    public int icon;
    public boolean itemSelected;
    public String title;

    public AdjustItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the layout with this frame as parent, so the item's views become children of
        // this view.
        this.binding = AdjustmentItemBinding.inflate(LayoutInflater.from(context), this);
        // -1 means there is no icon until one is set. handlePostBind skips any value of zero or
        // below.
        this.icon = -1;
    }

    public final AdjustmentItemBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * title has no default value, so reading it before setTitle throws
     * UninitializedPropertyAccessException.
     */
    public final String getTitle() {
        String str = this.title;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setIcon(int i) {
        this.icon = i;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setTitle(String str) {
        // Rejects null, so a model whose title is still null fails when it binds.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }
}
