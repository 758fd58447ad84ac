/*
 * Epoxy model for the "none" cell, which works like ClothItemViewModel_ but has no item. buildView
 * creates a NoneItemView, and bind copies the selection and listener into it. handlePostBind then
 * applies both to the binding's root. equals and hashCode compare the selection and only whether a
 * listener is present.
 */
package norvitra.editor;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ui.binding.NoneItemBinding;

public final class NoneItemViewModel extends EpoxyModel implements GeneratedModel {
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    @Override
    public void handlePostBind(Object object, int i) {
        NoneItemView view = (NoneItemView) object;
        // Epoxy throws if this model's fields were changed while the bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        NoneItemBinding binding = view.getBinding();
        // The single root view both shows the selection and receives the clicks.
        binding.root.setSelected(view.itemSelected);
        binding.root.setOnClickListener(view.getClickListener());
    }


    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        NoneItemView view = (NoneItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }


    @Override
    public void bind(Object object) {
        NoneItemView noneItemView = (NoneItemView) object;
        noneItemView.setClickListener(clickListener);
        noneItemView.setItemSelected(itemSelected);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared field by field, so a full bind is
        // done instead.
        if (!(previousModel instanceof NoneItemViewModel)) {
            bind(object);
            return;
        }
        NoneItemViewModel that = (NoneItemViewModel) previousModel;
        NoneItemView binding = (NoneItemView) object;
        View.OnClickListener clickListener = this.clickListener;
        // Only a change between null and non-null reaches the view, which matches equals.
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.setClickListener(clickListener);
        }
        boolean selected = this.itemSelected;
        if (selected != that.itemSelected) {
            binding.setItemSelected(selected);
        }
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Epoxy passes the total span count first, so the cell fills a whole grid row.
        return i;
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so this model has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // In debug builds, Epoxy records the model's state here so that later changes can be
        // detected during validation.
        addWithDebugValidation(controller);
    }

    public void unbind(Object object) {
        NoneItemView noneItemView = (NoneItemView) object;
        // Clearing the listener means a recycled view keeps no listener from this model.
        noneItemView.setClickListener(null);
    }

    public View buildView(ViewGroup viewGroup) {
        NoneItemView noneItemView = new NoneItemView(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        noneItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return noneItemView;
    }

    public int getViewType() {
        // Returns the same fixed type 0 as ClothItemViewModel_.
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "NoneItemViewModel_{"
                + "itemSelected_Boolean="
                + itemSelected
                + ", clickListener_OnClickListener="
                + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener adds only 1 or 0 for its presence, which keeps hashCode consistent with
        // equals.
        result = 28629151 * result + (itemSelected ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoneItemViewModel)) return false;
        if (!super.equals(o)) return false;

        NoneItemViewModel that = (NoneItemViewModel) o;
        if (itemSelected != that.itemSelected) return false;
        return (clickListener == null) == (that.clickListener == null);
    }
}
