/*
 * Epoxy model that shows one StickerItem in a StickerItemView built in code rather than from a
 * layout resource. Epoxy calls addTo when the controller adds the model, and bind or the diffing
 * bind to push the item and listener into a reused view. It then calls handlePostBind, which
 * starts the Glide image load and attaches the click listener, and unbind, which drops the
 * listener. Equality and hashing cover the item and only whether a listener exists, and Epoxy's
 * diff of old and new models uses them.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class StickerItemEpoxyModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 marks that item has been assigned; addTo throws IllegalStateException while it is
     * clear.
     */
    public final BitSet assignedFlags;
    public StickerItem item;

    @Nullable
    public WrappedEpoxyModelClickListener clickListener;

    public StickerItemEpoxyModel() {
        BitSet bitSet = new BitSet(2);
        assignedFlags = bitSet;
        clickListener = null;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The item check runs after the model is added, so a model without an item fails during
        // the controller's model build rather than when it is bound.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object object) {
        StickerItemView stickerItemView = (StickerItemView) object;
        stickerItemView.setClickListener(clickListener);
        stickerItemView.setItem(item);
    }

    @Override
    public final void bind(@NonNull Object object, @NonNull EpoxyModel epoxyModel) {
        StickerItemView stickerItemView = (StickerItemView) object;
        if (!(epoxyModel instanceof StickerItemEpoxyModel)) {
            stickerItemView.setClickListener(clickListener);
            stickerItemView.setItem(item);
            return;
        }
        StickerItemEpoxyModel stickerItemEpoxyModel = (StickerItemEpoxyModel) epoxyModel;
        // Only a change in whether a listener exists resets it, which matches equals and hashCode,
        // since they also track only nullness.
        if ((clickListener == null) != (stickerItemEpoxyModel.clickListener == null)) {
            stickerItemView.setClickListener(clickListener);
        }
        StickerItem stickerItem = this.item;
        StickerItem stickerItem2 = stickerItemEpoxyModel.item;
        // Compares with StickerItem.equals, that is, by URL; when the old and new items share a
        // URL, the view keeps its current item.
        if (stickerItem != null) {
            if (!stickerItem.equals(stickerItem2)) {
                stickerItemView.setItem(item);
                return;
            }
            return;
        }
        if (stickerItem2 != null) {
            stickerItemView.setItem(item);
        }
    }

    @Override
    public final View buildView(@NonNull ViewGroup viewGroup) {
        StickerItemView stickerItemView = new StickerItemView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the cell spans the parent's width and
        // takes its height from its content.
        stickerItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return stickerItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StickerItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StickerItemEpoxyModel stickerItemEpoxyModel = (StickerItemEpoxyModel) obj;
        stickerItemEpoxyModel.getClass();
        StickerItem stickerItem = this.item;
        if (stickerItem == null ? stickerItemEpoxyModel.item != null : !stickerItem.equals(stickerItemEpoxyModel.item)) {
            return false;
        }
        return (clickListener == null) == (stickerItemEpoxyModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so this model has no layout id to give.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each sticker take a whole row in a grid; with 4
        // spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Every instance reports the same view type, so the recycler can reuse these views for one
        // another.
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        StickerItemView stickerItemView = (StickerItemView) object;
        // The controller's diff relies on the state captured when the model was added, so any
        // change since then throws here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ImageView imageView = (ImageView) stickerItemView.binding.imageView;
        RequestManager requestManager = Glide.with(imageView);
        // Reads the URL from the view's item, which bind set just before. The placeholder drawable
        // shows until Glide delivers the image.
        String url = stickerItemView.getItem().url;
        RequestBuilder requestBuilder = (RequestBuilder) requestManager.as(Drawable.class)
                .load(url)
                .placeholder(R.drawable.ic_image_place_holder);
        requestBuilder.into(imageView);
        // The listener that bind stored on the view is attached only now; a null value removes the
        // previous click handler.
        stickerItemView.setOnClickListener(stickerItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        StickerItemView stickerItemView = (StickerItemView) object;
        // Runs before bind, so a model changed after being added fails before the view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Mixes the super hash with the item's URL hash, which is StickerItem's own hash, and adds
        // 1 when a listener is present. For example, with a super hash of 0, no item and a
        // listener, the result is (0+0)*31+1 = 1.
        int iHashCode = super.hashCode() * 28629151;
        StickerItem stickerItem = this.item;
        return ((iHashCode + (stickerItem != null ? stickerItem.url.hashCode() : 0)) * 31) + (clickListener != null ? 1 : 0);
    }

    @NonNull
    @Override
    public final EpoxyModel id(long j2) {
        // Returns this so id calls can be chained on the model type.
        super.id(j2);
        return this;
    }

    @NonNull
    @Override
    public final String toString() {
        return "StickerItemViewModel_{item_StickerItem=" + this.item + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener keeps a recycled view from holding the previous model's callback.
     */
    @Override
    public final void unbind(Object object) {
        ((StickerItemView) object).setClickListener(null);
    }
}
