/*
 * A list cell for one adjustment option that inflates its layout, keeps the icon child and the
 * layout root in a binding, and holds icon, title, selection and click listener as plain fields.
 * The setters only store values and touch no child view. AdjustItemViewModel calls them while
 * binding, then in its post-bind step copies icon, selection and listener from these fields onto
 * the binding's views, so the fields must be set before that step runs.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.AdjustItemBinding;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustItemView extends FrameLayout {
    public final AdjustItemBinding binding;

    public int icon;
    public boolean itemSelected;
    public String title;

    public OnClickListener clickListener;

    public AdjustItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and then added by hand, so inflate is the layout's own
        // root rather than this frame, which the ConstraintLayout cast below relies on.
        View inflate = LayoutInflater.from(context).inflate(R.layout.passport_maker_editor_adjustment_item_view, this, false);
        addView(inflate);
        AppCompatImageView iconView =
            (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        // A layout without the icon child fails here at construction with the id's resource name,
        // rather than later when an image is set.
        if (iconView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new AdjustItemBinding(iconView, (ConstraintLayout) inflate);
        // -1 stands for no icon; the model's post-bind step applies only ids above zero.
        icon = -1;

    }

    public final AdjustItemBinding getBinding() {
        return binding;
    }

    public final OnClickListener getClickListener() {
        return clickListener;
    }

    public final int getIcon() {
        return icon;
    }

    /**
     * The field starts null and setTitle rejects null, so this throws exactly when no title was
     * ever set.
     */
    public final String getTitle() {
        String str = title;
        if (str != null) return str;

        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
