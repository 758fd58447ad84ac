/*
 * Puts one adjustment option, with its title, icon, selected state and click listener, into an
 * Epoxy RecyclerView as an AdjustItemView built in code. A controller adds the model through
 * addTo, which insists that the title bit is set. Binding copies the fields into the view, either
 * all of them or only those that differ from the previous model. handlePostBind then renders the
 * view's stored values into its binding. equals and hashCode decide when Epoxy rebinds, and they
 * compare the listener only by whether it is set.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ui.binding.AdjustmentItemBinding;

import java.util.BitSet;

public final class AdjustItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only bit 0, the title bit, is read, and only in addTo.
     */
    public final BitSet assignedFields = new BitSet(4);
    public View.OnClickListener clickListener = null;
    /**
     * 0 means no icon here, because handlePostBind ignores values of zero or below. The view
     * itself starts at -1, which has the same effect.
     */
    public int icon = 0;
    public boolean itemSelected = false;
    public String title;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 0 must be set along with title. An assigned title with the bit clear still throws.
        if (this.assignedFields.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setTitle");
    }

    @Override
    public final void bind(Object obj) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        adjustItemView.setIcon(this.icon);
        adjustItemView.setClickListener(this.clickListener);
        adjustItemView.setItemSelected(this.itemSelected);
        // setTitle rejects null, so binding fails while title is null.
        adjustItemView.setTitle(this.title);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // There is nothing to compare with a model of another type, so all four values are pushed.
        if (!(previousModel instanceof AdjustItemViewModel)) {
            adjustItemView.setIcon(this.icon);
            adjustItemView.setClickListener(this.clickListener);
            adjustItemView.setItemSelected(this.itemSelected);
            adjustItemView.setTitle(this.title);
            return;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) previousModel;
        int i = this.icon;
        if (i != adjustItemViewModel.icon) {
            adjustItemView.setIcon(i);
        }
        // The listener is updated only when it changes between null and non-null, matching equals.
        if ((this.clickListener == null) != (adjustItemViewModel.clickListener == null)) {
            adjustItemView.setClickListener(this.clickListener);
        }
        boolean z = this.itemSelected;
        if (z != adjustItemViewModel.itemSelected) {
            adjustItemView.setItemSelected(z);
        }
        String str = this.title;
        String str2 = adjustItemViewModel.title;
        // The title is set again only when the strings differ. Two nulls count as equal and skip
        // the call.
        if (str != null) {
            if (str.equals(str2)) {
                return;
            }
        } else if (str2 == null) {
            return;
        }
        adjustItemView.setTitle(this.title);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        AdjustItemView adjustItemView = new AdjustItemView(viewGroup.getContext());
        // WRAP_CONTENT (-2) in both directions, so each item is only as large as its content.
        adjustItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdjustItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) obj;
        // Compares the title with null safety, then icon, selection and listener presence. This
        // must agree with hashCode.
        String str = this.title;
        if (str != null) {
            if (!str.equals(adjustItemViewModel.title)) {
                return false;
            }
        } else if (adjustItemViewModel.title != null) {
            return false;
        }
        if (this.icon != adjustItemViewModel.icon) {
            return false;
        }
        if (this.itemSelected != adjustItemViewModel.itemSelected) {
            return false;
        }
        if ((this.clickListener == null) != (adjustItemViewModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the full span count, so the item takes a whole grid row.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Boxed so that a missing icon can be held as null. For example, an icon of 0 or -1 leaves
        // the image view with whatever drawable it already had, while a positive resource id
        // replaces it.
        Number valueOf = Integer.valueOf(adjustItemView.getIcon());
        // Non-positive values mean no icon resource was set
        if (valueOf.intValue() <= 0) {
            valueOf = null;
        }
        AdjustmentItemBinding binding = adjustItemView.getBinding();
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            binding.icon.setImageResource(intValue);
        }
        // getTitle throws if no title was ever set on the view.
        binding.title.setText(adjustItemView.getTitle());
        boolean z = adjustItemView.itemSelected;
        View layout = binding.layout;
        // The same flag selects both the container and the icon, so state-dependent drawables on
        // either can react. Clicks are attached to the container only.
        layout.setSelected(z);
        binding.icon.setSelected(adjustItemView.itemSelected);
        layout.setOnClickListener(adjustItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        // Mixes the title hash, icon, selection flag and listener presence using int arithmetic
        // that may wrap.
        int hashCode = super.hashCode() * 28629151;
        String str = this.title;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i4 = (((((hashCode + i) * 31) + this.icon) * 31) + (this.itemSelected ? 1 : 0)) * 31;
        if (this.clickListener != null) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        return i4 + i2;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(Object obj) {
        ((AdjustItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        // Lists title, icon, selection and listener, followed by the base model's description, for
        // logging.
        StringBuilder sb = new StringBuilder("AdjustItemViewModel_{title_String=");
        sb.append(this.title);
        sb.append(", icon_Int=");
        sb.append(this.icon);
        sb.append(", itemSelected_Boolean=");
        sb.append(this.itemSelected);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
