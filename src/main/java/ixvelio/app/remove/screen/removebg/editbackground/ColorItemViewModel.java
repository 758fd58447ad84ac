/*
 * Describes one color swatch in an Epoxy list and drives a ColorItemView in two phases. bind
 * copies color, click listener, selection and category into the view, and skips fields that match
 * a previous model of the same kind. handlePostBind then reads those stored view fields to paint
 * the swatch, toggle the two selection overlays and attach the listener, so it depends on bind
 * having run first. equals and hashCode cover the same four fields, so Epoxy's diffing and its
 * change checks see the same data.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import ui.binding.PhotoItemBinding;
import ixvelio.app.remove.R;

public final class ColorItemViewModel extends EpoxyModel
        implements GeneratedModel {
    /**
     * Flags read by addTo: bit 0 must be set for color and bit 1 for colorType. Bits 2 and 3 are
     * not checked, so selection and listener may keep their defaults.
     */
    public final BitSet _epoxyModelAttributesSet;
    /**
     * Later handed to Color.parseColor, for example "#FF0000". A string it cannot parse shows the
     * transparency drawable instead of failing.
     */
    public String color;
    public ColorCategory colorType;
    public boolean itemSelected;
    /**
     * Only whether this is null counts in equals, hashCode and the incremental bind, not which
     * listener it is.
     */
    public WrappedEpoxyModelClickListener clickListener;

    public ColorItemViewModel(){
        super();
        this.color = null;
        this.colorType = null;
        this._epoxyModelAttributesSet = new BitSet(4);
        this.itemSelected = false;
        this.clickListener = null;
    }

    @Override
    public void bind(Object obj) {
        ColorItemView colorItemView = (ColorItemView)obj;
        colorItemView.setColor(this.color);
        colorItemView.setClickListener(this.clickListener);
        colorItemView.setItemSelected(this.itemSelected);
        colorItemView.setColorType(this.colorType);
    }

    /**
     * With a previous model of another type, every field is pushed as in bind; otherwise only
     * fields that differ are pushed. The listener is pushed only when it changes between null and
     * non-null, so replacing one non-null listener with another leaves the view holding the
     * earlier one.
     */
    @Override
    public void bind(Object obj, EpoxyModel previousModel){
        ColorItemView colorItemView = (ColorItemView)obj;
        if (!(previousModel instanceof ColorItemViewModel)) {
            colorItemView.setColor(this.color);
            colorItemView.setClickListener(this.clickListener);
            colorItemView.setItemSelected(this.itemSelected);
            colorItemView.setColorType(this.colorType);
            return;
        }
        ColorItemViewModel previous = (ColorItemViewModel)previousModel;
        String str = this.color;
        if (str == null ? previous.color != null : !str.equals(previous.color)) {
            colorItemView.setColor(this.color);
        }
        if ((this.clickListener == null) != (previous.clickListener == null)) {
            colorItemView.setClickListener(this.clickListener);
        }
        if (this.itemSelected != previous.itemSelected) {
            colorItemView.setItemSelected(this.itemSelected);
        }
        ColorCategory colorType = this.colorType;
        ColorCategory colorType2 = previous.colorType;
        // Equal categories, including both null, need no update, so the method returns without
        // touching the view.
        if (colorType == null ? colorType2 == null : colorType.equals(colorType2)) {
            return;
        }
        colorItemView.setColorType(this.colorType);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // The view is built in code rather than inflated, which is why getDefaultLayout throws.
        View view = new ColorItemView(viewGroup.getContext(), null);
        // -2 is WRAP_CONTENT for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ColorItemViewModel)) {
            return false;
        }
        // Base model state, such as the id, must match before the fields below are compared.
        if (!super.equals(o)) {
            return false;
        }
        ColorItemViewModel other = (ColorItemViewModel) o;
        String str = this.color;
        if (str != null ? !str.equals(other.color) : other.color != null) {
            return false;
        }
        ColorCategory colorCategory = this.colorType;
        if (colorCategory != null ? !colorCategory.equals(other.colorType) : other.colorType != null) {
            return false;
        }
        if (this.itemSelected != other.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (other.clickListener == null);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so in a 4-span grid each swatch fills all 4 spans of its
        // row.
        return 1 * totalSpanCount;
    }

    @Override
    public int getViewType(){
        return 0;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        ColorItemView colorItemView = (ColorItemView)obj;
        // Throws if the model's hash now differs from when it was added, that is, if a field was
        // changed while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        PhotoItemBinding binding = colorItemView.binding;
        ShapeableImageView shapeableImageView = binding.imageView;
        // An unparsable or fully transparent color shows the transparency pattern
        try {
            // "#000000" parses to opaque black, 0xFF000000, and is set as a color. Only an int of
            // exactly 0, such as "#00000000", takes the drawable branch; "#00FF0000" has zero
            // alpha but is still set as a color.
            int parseColor = Color.parseColor(colorItemView.getColor());
            if (parseColor == 0) {
                shapeableImageView.setBackgroundResource(R.drawable.ic_transparent_circle);
            } else {
                shapeableImageView.setBackgroundColor(parseColor);
            }
        } catch (Exception e) {
            shapeableImageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        }
        View view = binding.selectedBg1;
        // Both overlays show together only for the selected swatch. Otherwise they are GONE and
        // take no layout space.
        view.setVisibility(colorItemView.itemSelected ? View.VISIBLE : View.GONE);
        View view2 = binding.selectedBg2;
        view2.setVisibility(colorItemView.itemSelected ? View.VISIBLE : View.GONE);
        // The listener reaches the view's real click handling only here, after bind stored it on
        // the view.
        colorItemView.setOnClickListener(colorItemView.clickListener);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        ColorItemView colorItemView = (ColorItemView)obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
    
    @Override
    public int hashCode() {
        // Starts from the base hash times 28629151, which is 31^5, then folds in each field by
        // multiplying by 31. The listener adds 1 or 0 by nullness, matching equals.
        int hashCode = ((super.hashCode() * 28629151) + ((this.color == null) ? 0 : this.color.hashCode())) * 31;
        ColorCategory colorCategory = this.colorType;
        return ((((hashCode + ((colorCategory == null) ? 0 : colorCategory.hashCode())) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long j) {
        // Returns this model so id calls can be chained.
        super.id(j);
        return this;
    }

    @Override
    public void unbind(Object o) {
        ColorItemView colorItemView = (ColorItemView)o;
        // Drops the listener reference stored on the recycled view. The next handlePostBind
        // attaches whatever the next bind stores.
        colorItemView.setClickListener(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Color is checked before colorType, so when both are missing the message names setColor.
        if (!this._epoxyModelAttributesSet.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        } else if (!this._epoxyModelAttributesSet.get(1)) {
            throw new IllegalStateException("A value is required for setColorType");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ColorItemViewModel_{color_String=");
        sb.append(this.color);
        sb.append(", colorType_Color=");
        sb.append(this.colorType);
        sb.append(", itemSelected_Boolean=");
        sb.append(this.itemSelected);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        // The base model's description follows the closing brace.
        sb.append(super.toString());
        return sb.toString();
    }

}
