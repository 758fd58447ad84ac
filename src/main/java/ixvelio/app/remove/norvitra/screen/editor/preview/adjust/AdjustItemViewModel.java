/*
 * An Epoxy model that describes one adjustment cell by title, icon resource, selection flag and
 * click listener, and builds AdjustItemView instances in code. Epoxy calls handlePreBind, then one
 * of the bind methods, then handlePostBind. The bind methods copy the model's fields onto the
 * view, and handlePostBind moves the view's fields onto its child views. equals, hashCode and the
 * partial bind look at the click listener only as null or non-null, so models differing only in
 * which non-null listener they hold count as equal.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import binding.AdjustItemBinding;

import java.util.BitSet;

public final class AdjustItemViewModel extends EpoxyModel<AdjustItemView> implements
    GeneratedModel<AdjustItemView> {
    // Bit 0 marks that a title has been assigned.
    public final BitSet setFlags = new BitSet(4);
    public String title;
    public int icon = 0;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    @Override
    public final View buildView(ViewGroup parent) {
        AdjustItemView adjustItemView = new AdjustItemView(parent.getContext());
        // -2 is wrap content, for both width and height; margin params let a parent apply margins
        // to the cell.
        adjustItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));

        return adjustItemView;
    }

    @Override
    public final void bind(AdjustItemView adjustItemView) {
        adjustItemView.setIcon(icon);
        adjustItemView.setClickListener(clickListener);
        adjustItemView.setItemSelected(itemSelected);
        adjustItemView.setTitle(title);

    }

    @Override
    public final void handlePostBind(AdjustItemView adjustItemView, int position) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position);

        Number iconRes = adjustItemView.icon;
        // An icon of zero or below, such as the model's default 0 or the view's starting -1, sets
        // no image, so a recycled view keeps the image from its previous binding.
        Number validIcon = iconRes.intValue() > 0 ? iconRes : null;

        AdjustItemBinding binding = adjustItemView.binding;
        if (validIcon != null) {
            binding.icon.setImageResource(validIcon.intValue());
        }

        // Selection goes to both the root and the icon so each can show the selected state, and
        // the listener goes on the root, making the whole cell the click target.
        binding.root.setSelected(adjustItemView.itemSelected);
        binding.icon.setSelected(adjustItemView.itemSelected);
        binding.root.setOnClickListener(adjustItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, final AdjustItemView adjustItemView,
                              final int position) {

        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public final void bind(final AdjustItemView adjustItemView, EpoxyModel<?> epoxyModel) {
        // A previous model of another type cannot be compared field by field, so every property is
        // pushed as in the full bind.
        if (!(epoxyModel instanceof AdjustItemViewModel)) {
            adjustItemView.setIcon(icon);
            adjustItemView.setClickListener(clickListener);
            adjustItemView.setItemSelected(itemSelected);
            adjustItemView.setTitle(title);


            return;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) epoxyModel;
        if (icon != adjustItemViewModel.icon) {
            adjustItemView.setIcon(icon);
        }
        // Only a change between null and non-null counts here, so swapping one non-null listener
        // for another leaves the view's listener field unchanged.
        if (((clickListener == null) != (adjustItemViewModel.clickListener == null))) {
            adjustItemView.setClickListener(clickListener);
        }
        if (itemSelected != adjustItemViewModel.itemSelected) {
            adjustItemView.setItemSelected(itemSelected);
        }
        // Null-aware title comparison: two null titles count as equal, and a null title against a
        // set one counts as a change.
        if (title != null ? !title.equals(adjustItemViewModel.title) : adjustItemViewModel.title != null) {
            adjustItemView.setTitle(title);
        }

    }

    @Override
    public final void unbind(AdjustItemView adjustItemView) {
        // Only the view's field is cleared; the listener already set on the root stays there until
        // the next post-bind step replaces it.
        adjustItemView.setClickListener(null);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the cell fill a full row when the list uses a grid.
        return totalSpanCount;
    }

    @Override
    public final int getDefaultLayout() {
        // buildView supplies each view, so there is no layout resource to report.
        throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model is added to the controller and debug validation runs before the title flag is
        // read, so a model without a title throws only after it has been added.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final EpoxyModel<AdjustItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdjustItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdjustItemViewModel that = (AdjustItemViewModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (icon != that.icon) {
            return false;
        }
        if (itemSelected != that.itemSelected) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int hashCode() {
        // Every field after the title is folded in with a factor of 31, while the title hash is
        // added straight onto the scaled super hash. The arithmetic wraps on int overflow. Fields
        // equal under equals give equal hashes, because the listener counts only as present (1) or
        // absent (0).
        int hash = super.hashCode() * 28629151;
        hash = hash + (title != null ? title.hashCode() : 0);
        hash = 31 * hash + icon;
        hash = 31 * hash + (itemSelected ? 1 : 0);
        hash = 31 * hash + (clickListener != null ? 1 : 0);
        return hash;
    }

    @Override
    public final String toString() {
        return "AdjustItemViewModel_{" +
            "title_String=" + title +
            ", icon_Int=" + icon +
            ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener +
            "}" + super.toString();
    }
}
