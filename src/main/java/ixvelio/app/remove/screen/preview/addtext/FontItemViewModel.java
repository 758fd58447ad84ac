/*
 * Epoxy model that builds FontItemView rows in code and carries three bound properties: item,
 * selection flag and click listener. The builder setters record each property they set in setFlags
 * and call onMutation; addTo then insists that an item was set. bind copies the properties onto
 * the view, either fully or only where they differ from the previous model. handlePostBind turns
 * the view's stored state into visuals: stroke colour, text, typeface, size and the row's click
 * listener.
 */
package ixvelio.app.remove.screen.preview.addtext;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import binding.FontItemViewBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.card.MaterialCardView;
import com.mbridge.msdk.foundation.same.net.d.PCJW.UdNSr;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.ContextCompat;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class FontItemViewModel extends EpoxyModel implements GeneratedModel {
    public FontItem item;
    /**
     * Bit 0 marks item, bit 1 itemSelected and bit 2 clickListener; only bit 0 is checked, in
     * addTo.
     */
    public final BitSet setFlags = new BitSet(3);
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs while the model is added, so a model without an item fails here rather
        // than later in bind, where setItem rejects null.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        FontItemView fontItemView = (FontItemView) obj;
        // Full bind for a view with no comparable previous model: it pushes the listener, the
        // selection and then the item, and setItem throws if the item is still null.
        fontItemView.setClickListener(this.clickListener);
        fontItemView.setItemSelected(this.itemSelected);
        fontItemView.setItem(this.item);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        FontItemView fontItemView = (FontItemView) obj;
        // A previous model of another type says nothing about what the view holds, so every
        // property is pushed; otherwise only the changed ones are.
        if (!(epoxyModel instanceof FontItemViewModel)) {
            fontItemView.setClickListener(this.clickListener);
            fontItemView.setItemSelected(this.itemSelected);
            fontItemView.setItem(this.item);
        } else {
            FontItemViewModel fontItemViewModel = (FontItemViewModel) epoxyModel;
            View.OnClickListener onClickListener = this.clickListener;
            // Only a change between set and unset listener triggers a rebind of the listener
            if ((onClickListener == null) != (fontItemViewModel.clickListener == null)) {
                fontItemView.setClickListener(onClickListener);
            }
            boolean selected = this.itemSelected;
            if (selected != fontItemViewModel.itemSelected) {
                fontItemView.setItemSelected(selected);
            }
            FontItem fontItem = this.item;
            FontItem previousItem = fontItemViewModel.item;
            // Null-safe comparison: the item is pushed when exactly one side is null, or when both
            // are non-null and FontItem.equals says they differ.
            if (fontItem != null ? !fontItem.equals(previousItem) : previousItem != null) {
                fontItemView.setItem(this.item);
            }
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        FontItemView fontItemView = new FontItemView(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list's
        // width and is as tall as its card.
        fontItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return fontItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FontItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FontItemViewModel fontItemViewModel = (FontItemViewModel) obj;
        fontItemViewModel.getClass();
        FontItem fontItem = this.item;
        if (fontItem == null ? fontItemViewModel.item != null : !fontItem.equals(fontItemViewModel.item)) {
            return false;
        }
        if (this.itemSelected != fontItemViewModel.itemSelected) {
            return false;
        }
        // Listeners are compared only by presence, matching hashCode and the partial bind, so
        // replacing one non-null listener with another does not make two models differ.
        return (this.clickListener == null) == (fontItemViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which Epoxy passes as the total span count, so each row
        // takes the full width of a grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        FontItemView fontItemView = (FontItemView) obj;
        validateStateHasNotChangedSinceAdded(UdNSr.IerVR, i);
        // A selected row gets a blue_500 card stroke; an unselected row gets colour 0, which is
        // fully transparent ARGB and hides the stroke.
        boolean z = fontItemView.itemSelected;
        FontItemViewBinding fontItemViewBinding = fontItemView.binding;
        if (z) {
            ((MaterialCardView) fontItemViewBinding.card).setStrokeColor(ContextCompat.getColor(fontItemView.getContext(), R.color.blue_500));
        } else {
            ((MaterialCardView) fontItemViewBinding.card).setStrokeColor(0);
        }
        ((TextView) fontItemViewBinding.text).setText(fontItemView.getItem().text);
        Context context = fontItemView.getContext();
        // fontId must name a font resource, because it is loaded through ResourcesCompat.getFont
        // with this view's context.
        Typeface load = ResourcesCompat.getFont(context, fontItemView.getItem().fontId);
        TextView textView = (TextView) fontItemViewBinding.text;
        textView.setTypeface(load);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so fontSize is read as scaled pixels; the
        // one-argument FontItem default of 24 becomes 24sp, and TextStyleDefaults' 16 becomes
        // 16sp.
        textView.setTextSize(2, fontItemView.getItem().fontSize);
        // The listener goes on the whole row rather than on the card, so a tap anywhere on the row
        // fires it.
        fontItemView.setOnClickListener(fontItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        FontItemView fontItemView = (FontItemView) obj;
        // Only validates the model; all drawing waits for handlePostBind, which runs after bind
        // has stored the new state on the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Mixes the parent hash with the item, the selection flag and only the presence of a
        // listener, which keeps hashCode consistent with equals.
        int hashCode = ((super.hashCode() * 28629151) + (this.item != null ? this.item.hashCode() : 0)) * 31;
        return ((hashCode + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "FontItemViewModel_{item_FontItem=" + this.item + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((FontItemView) obj).setClickListener(null);
    }

    // The builder setters the font controller chains.
    @Override
    public final FontItemViewModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public final FontItemViewModel item(FontItem item) {
        // Every setter flags its bit and calls onMutation before assigning, so Epoxy can detect a
        // change made after the model was added to a controller.
        this.setFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    public final FontItemViewModel itemSelected(boolean itemSelected) {
        this.setFlags.set(1);
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final FontItemViewModel clickListener(View.OnClickListener clickListener) {
        this.setFlags.set(2);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
