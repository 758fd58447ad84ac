/*
 * Epoxy model for one cloth item cell. Epoxy builds the view with buildView and validates it in
 * handlePreBind. bind copies the item, selection and listener into the view, and handlePostBind
 * then applies them to the children and starts an image load. equals and hashCode compare the item
 * and the selection but only whether a listener is present, so models that differ only in listener
 * instance count as equal.
 */
package norvitra.editor;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.imageview.ShapeableImageView;

import ui.binding.ClothItemBinding;

import coil.Coil;
import coil.ImageLoader;
import imagelistener.LoadingStateListener;
import coil.request.ImageRequest;

import ixvelio.app.remove.R;
import ixvelio.app.remove.norvitra.data.ClothItem;

public final class ClothItemViewModel_ extends EpoxyModel implements GeneratedModel {
    public ClothItem item;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    @Override
    public void handlePostBind(Object object, int i) {
        ClothItemView view = (ClothItemView) object;
        // Epoxy throws if this model's fields were changed while the bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);

        ClothItemBinding binding = view.binding;

        ((ConstraintLayout) binding.root).setSelected(view.itemSelected);

        ShapeableImageView icon = (ShapeableImageView) binding.icon;
        icon.setSelected(view.itemSelected);

        ImageView icCheck = (ImageView) binding.icCheck;
        icCheck.setVisibility(view.itemSelected ? View.VISIBLE : View.GONE);

        View viewOverlay = (View) binding.viewOverlay;
        boolean selected = view.itemSelected;
        viewOverlay.setSelected(selected);

        final ProgressBar progressBar = (ProgressBar) binding.loadingProgress;
        // The progress bar is made visible on every bind, even when item is null and no load is
        // started.
        progressBar.setVisibility(View.VISIBLE);
        if (view.item != null) {
            String imageUrl;
            Uri uri = null;
            ClothItem clothItem = view.item;
            // When the item has no image URL, uri stays null and the request is enqueued with null
            // data.
            if (clothItem != null && (imageUrl = clothItem.getImageUrl()) != null) {
                uri = Uri.parse(imageUrl);
            }

            Context context = icon.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);

            // The request draws into the icon with a placeholder, and its listener receives the
            // whole ClothItemView.
            ImageRequest.Builder request = new ImageRequest.Builder(icon.getContext());
            request.data(uri);
            request.target(icon);
            request.placeholder(R.drawable.ic_silverai_place_holder);
            LoadingStateListener callback = new LoadingStateListener(view, 1);
            request.listener(callback);

            // enqueue is asynchronous, so the image may arrive after this method returns.
            imageLoader.enqueue(request.build());
        }
        ((ConstraintLayout) binding.root).setOnClickListener(view.clickListener);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        ClothItemView clothItemView = (ClothItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }


    @Override
    public void bind(Object object) {
        ClothItemView clothItemView = (ClothItemView) object;
        clothItemView.setClickListener(clickListener);
        clothItemView.setItemSelected(itemSelected);
        clothItemView.setItem(item);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared field by field, so a full bind is
        // done instead.
        if (!(previousModel instanceof ClothItemViewModel_)) {
            bind(object);
            return;
        }
        ClothItemViewModel_ that = (ClothItemViewModel_) previousModel;
        ClothItemView clothItemView = (ClothItemView) object;
        View.OnClickListener clickListener = this.clickListener;
        // Only a change between null and non-null is pushed to the view; replacing one non-null
        // listener with another is not reapplied here, which matches equals.
        if ((clickListener == null) != (that.clickListener == null)) {
            clothItemView.setClickListener(clickListener);
        }
        boolean z = this.itemSelected;
        if (z != that.itemSelected) {
            clothItemView.setItemSelected(z);
        }
        ClothItem clothItem = this.item;
        ClothItem clothItem2 = that.item;

        // Items are compared with equals. Null followed by null does nothing, and a change between
        // null and non-null sets the new item.
        if (clothItem != null) {
            if (!clothItem.equals(clothItem2)) {
                clothItemView.setItem(this.item);
                return;
            }
            return;
        }
        if (!(clothItem2 == null)) {
            clothItemView.setItem(this.item);
        }
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Epoxy passes the total span count first, so returning it makes this cell fill a whole
        // grid row.
        return i;
    }


    @Override
    public void unbind(Object object) {
        ClothItemView clothItemView = (ClothItemView) object;
        // Clearing the listener means a recycled view keeps no listener from this model.
        clothItemView.setClickListener(null);
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so this model has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public View buildView(ViewGroup parent) {
        ClothItemView clothItemView = new ClothItemView(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        clothItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return clothItemView;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this so that calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "ClothItemViewModel_{"
                + "item_ClothItem="
                + item
                + ", itemSelected_Boolean="
                + itemSelected
                + ", clickListener_OnClickListener="
                + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The item hash is mixed in with multiplier 28629151 and the remaining fields with 31. The
        // listener adds only 1 or 0 for its presence, which keeps hashCode consistent with equals.
        result = 28629151 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (itemSelected ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClothItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        ClothItemViewModel_ that = (ClothItemViewModel_) o;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        if (itemSelected != that.itemSelected) return false;
        return (clickListener == null) == (that.clickListener == null);
    }
}
