/*
 * An Epoxy model that builds an AdjustItemView in code and renders it in two steps. bind and the
 * diffing bind copy title, icon, selection and click listener into the view's plain fields.
 * handlePostBind then reads those fields back and applies them to the inflated binding: image,
 * text, selected state, click listener and icon tint. equals and hashCode let Epoxy decide whether
 * a model changed, and the value sent to the view is always 0.0f.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ui.binding.AdjustmentItemBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class AdjustItemModel extends EpoxyModel<AdjustItemView> implements GeneratedModel<AdjustItemView> {

    public String title;
    /**
     * Bit 0 marks that a title was assigned, and addTo checks it.
     */
    public final BitSet assignedAttributes = new BitSet(5);
    /**
     * 0 means no icon, because handlePostBind sets no image for any value at or below zero.
     */
    public int icon = 0x0;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is added, so a model without a title fails as soon as it
        // reaches the controller.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(AdjustItemView view) {
        view.setIcon(icon);
        view.setClickListener(clickListener);
        view.setItemSelected(itemSelected);
        // The value is fixed at 0.0f because the model holds no value field.
        view.setValue(0.0f);
        view.setTitle(title);
    }

    @Override
    public final int getDefaultLayout() {
        // buildView creates the view in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        var layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        var view = new AdjustItemView(parent.getContext());
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public final void bind(AdjustItemView view, EpoxyModel<?> previouslyBoundModel) {
        // With no previous AdjustItemModel to compare against, every property is pushed, just as
        // in bind(view).
        if (!(previouslyBoundModel instanceof AdjustItemModel)) {
            view.setIcon(icon);
            view.setClickListener(clickListener);
            view.setItemSelected(itemSelected);
            view.setValue(0.0f);
            view.setTitle(title);
            return;
        }
        AdjustItemModel that = (AdjustItemModel) previouslyBoundModel;
        if (icon != that.icon)
            view.setIcon(icon);
        // Listeners are compared only by nullness, so swapping one non-null listener for another
        // is not pushed here.
        if ((clickListener == null) != (that.clickListener == null))
            view.setClickListener(clickListener);
        if (itemSelected != that.itemSelected)
            view.setItemSelected(itemSelected);
        if (Float.compare(0.0f, 0.0f) != 0)
            view.setValue(0.0f);
        if ((title != null) ? !title.equals(that.title) : (that.title != null))
            view.setTitle(title);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes each item fill a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(AdjustItemView view, int position) {
        // Throws if the model's fields changed while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Only positive values are valid drawable resources.
        Integer iconRes = view.icon;
        // For example, the view's starting icon of -1 or a model icon of 0 becomes null here and
        // leaves the current image in place.
        if (iconRes <= 0) {
            iconRes = null;
        }
        AdjustmentItemBinding binding = view.binding;
        if (iconRes != null) {
            binding.icon.setImageResource(iconRes);
        }
        binding.title.setText(view.getTitle());
        View container = binding.layout;
        container.setSelected(view.itemSelected);
        container.setOnClickListener(view.clickListener);
        // Selection drives both the container's selected state and the icon tint.
        int colorRes = view.itemSelected ? R.color.blue_500 : R.color.ink_500;
        int color = androidx.core.content.ContextCompat.getColor(view.getContext(), colorRes);
        binding.icon.setColorFilter(color);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AdjustItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void unbind(AdjustItemView view) {
        // Clears only the view's stored listener. The container keeps its listener until the next
        // post-bind sets it again.
        view.setClickListener(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdjustItemModel)) return false;
        if (!super.equals(o)) return false;

        AdjustItemModel that = (AdjustItemModel) o;

        // Title, icon, selection and listener nullness must all match, on top of what super.equals
        // checks, for Epoxy to treat two models as unchanged.
        if ((title != null) ? !title.equals(that.title) : (that.title != null))
            return false;
        if (icon != that.icon) return false;
        if (itemSelected != that.itemSelected) return false;
        if (Float.compare(0.0f, 0.0f) != 0) return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5.
        int result = super.hashCode() * 28629151;
        result = result + ((title != null) ? title.hashCode()
                : 0);
        // The multipliers 31, 31 and 961, which is 31^2, fold icon, selection and listener
        // presence into the title hash.
        result = 31 * result + icon;
        result = 31 * result + ((itemSelected) ? 1 : 0);
        result = 961 * result + ((clickListener != null) ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel<AdjustItemView> id(long id) {
        // Records the id and returns this same model so calls can chain.
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AdjustItemViewModel_{title_String=" + title + ", icon_Int=" + icon + ", itemSelected_Boolean=" + itemSelected
                + ", value_Float=0.0, clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }
}
