/*
 * Describes a full-width cell showing one stock collection. Item and listener are set through
 * chained setters and pushed onto a StockCollectionItemView in bind; handlePostBind then reads
 * them back to set the title, start a Coil load of the preview image and install the click
 * listener. addTo refuses the model unless item() has been called. equals, hashCode and the
 * partial bind compare the item with equals and the listener only by presence, so swapping one
 * non-null listener for another neither counts as a change nor triggers a rebind.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import binding.StockItemViewBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;

public final class StockCollectionItemViewModel
        extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 records that item() was called; setting the listener sets no bit.
     */
    public final BitSet assignedFields = new BitSet(2);
    public StockCollectionItem item;
    public WrappedEpoxyModelClickListener clickListener;

    public StockCollectionItemViewModel() {
        this.clickListener = null;
    }

    /**
     * Throws IllegalStateException unless item() ran before adding, even if item() was passed
     * null.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    /**
     * MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), so the cell spans its column.
     */
    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        StockCollectionItemView view = new StockCollectionItemView(context, null);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(-1, -2);
        view.setLayoutParams(marginParams);
        return view;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Views come only from buildView, so there is no layout resource to return.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Runs after bind has set the item and listener on the view, so getItem returns the bound
     * item; it throws if no item ever reached the view.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        StockCollectionItemView holder = (StockCollectionItemView) obj;

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        StockItemViewBinding modelItemCollectionListBinding = holder.binding;
        modelItemCollectionListBinding.tvTitle.setText(holder.getItem().getTitle());

        ShapeableImageView image = modelItemCollectionListBinding.image;
        Intrinsics.checkNotNullExpressionValue(image, "image");

        String previewUrl = holder.getItem().getPreviewUrl();
        ImageLoader imageLoader = Coil.imageLoader(image.getContext());

        ImageRequest.Builder request = new ImageRequest.Builder(image.getContext());
        // Coil loads the preview url into the image, showing the placeholder while loading and
        // again if the load fails.
        request.data(previewUrl);
        request.target(image);
        request.placeholder(R.drawable.ic_image_place_holder);
        request.error(R.drawable.ic_image_place_holder);

        imageLoader.enqueue(request.build());

        // Installs the listener stored on the view as the view's own click handler; a null
        // listener leaves the cell with no click handler.
        holder.setOnClickListener(holder.getClickListener());
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Returning the full span count gives each cell a whole grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Clears the listener reference on the view when the cell is unbound.
     */
    @Override
    public void unbind(Object view) {
        ((StockCollectionItemView) view).setClickListener(null);
    }

    @Override
    public String toString() {
        return "StockCollectionItemViewModel_{" +
                "item_StockCollectionItem=" + item +
                ", " + "clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StockCollectionItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StockCollectionItemViewModel that = (StockCollectionItemViewModel) o;

        if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
            return false;
        }
        // Listeners are compared only by presence.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the fields equals compares, with the listener counted as 1 or 0. Example: base hash 1,
     * no item, listener set gives 28629151, then still 28629151, then 31 * 28629151 + 1 =
     * 887503682.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        result = result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Full bind: sets listener and item on a fresh or recycled view.
     */
    @Override
    public void bind(Object obj) {
        StockCollectionItemView view = (StockCollectionItemView) obj;
        view.setClickListener(clickListener);
        view.setItem(item);
    }

    /**
     * Partial rebind against the model bound before: with an equal item and a listener newly set,
     * only setClickListener runs. A previous model of another type gets both setters.
     */
    @Override
    public void bind(Object obj, EpoxyModel model) {
        if (!(model instanceof StockCollectionItemViewModel)) {
            StockCollectionItemView view = (StockCollectionItemView) obj;
            view.setClickListener(this.clickListener);
            view.setItem(this.item);
            return;
        }
        StockCollectionItemViewModel that = (StockCollectionItemViewModel) model;
        if ((this.clickListener == null) != (that.clickListener == null)) {
            StockCollectionItemView view = (StockCollectionItemView) obj;
            view.setClickListener(this.clickListener);
        }
        if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
            StockCollectionItemView view = (StockCollectionItemView) obj;
            view.setItem(this.item);
        }
    }

    @Override
    public StockCollectionItemViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /** Sets the StockCollectionItem the cell shows. */
    public StockCollectionItemViewModel item(StockCollectionItem item) {
        // onMutation runs before the field changes, so the base class can reject changing a model
        // that has already been added to a controller.
        assignedFields.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /** Sets what a tap on the cell does; null for nothing. */
    public StockCollectionItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener listener) {
        onMutation();
        // Wrapping turns the model callback into a View.OnClickListener the view can hold; null
        // stays null, so equals sees no listener.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
