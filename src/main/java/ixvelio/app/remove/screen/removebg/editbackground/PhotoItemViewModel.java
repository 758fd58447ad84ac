/*
 * Describes one photo choice in an Epoxy list and drives a PhotoItemView in two phases. bind
 * stores the URLs, photo type, selection and listener on the view, updating only fields that
 * differ from a previous model of the same kind. handlePostBind then reads those view fields to
 * start a Coil load of the thumbnail, toggle the selection overlays and attach the listener, so it
 * depends on bind having run first. equals and hashCode cover the same five fields, which Epoxy
 * uses to diff models and to detect changes after a model was added.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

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
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemViewModel extends EpoxyModel
        implements GeneratedModel {
    /**
     * addTo requires bits 0, 1 and 2, for photoUrl, thumbnailUrl and photoType. It does not check
     * bits 3 and 4, so selection and listener may keep their defaults.
     */
    public final BitSet _epoxyModelAttributesSet;
    /**
     * Must be non-null by bind time, since PhotoItemView's setter rejects null; thumbnailUrl and
     * photoType follow the same rule.
     */
    public String photoUrl;
    public String thumbnailUrl;
    /**
     * Only its nullness counts in equals, hashCode and the incremental bind.
     */
    public WrappedEpoxyModelClickListener clickListener;
    public boolean itemSelected;
    public ImageCategory photoType;

    public PhotoItemViewModel() {
        super();
        this.photoUrl = null;
        this.thumbnailUrl = null;
        this._epoxyModelAttributesSet = new BitSet(5);
        this.itemSelected = false;
        this.clickListener = null;
        this.photoType = null;
    }

    @Override
    public void bind(Object obj) {
        PhotoItemView photoItemView = (PhotoItemView)obj;
        // If any of the three values is still null, the view's setter throws at this point.
        photoItemView.setPhotoUrl(this.photoUrl);
        photoItemView.setThumbnailUrl(this.thumbnailUrl);
        photoItemView.setClickListener(this.clickListener);
        photoItemView.setItemSelected(this.itemSelected);
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        PhotoItemView photoItemView = (PhotoItemView)obj;
        // A previous model of another type shares no fields with this one, so every field is
        // pushed as in bind.
        if (!(previousModel instanceof PhotoItemViewModel)) {
            photoItemView.setPhotoUrl(this.photoUrl);
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
            photoItemView.setClickListener(this.clickListener);
            photoItemView.setItemSelected(this.itemSelected);
            photoItemView.setPhotoType(this.photoType);
            return;
        }
        PhotoItemViewModel previous = (PhotoItemViewModel)previousModel;
        String str = this.photoUrl;
        if (str == null ? previous.photoUrl != null : !str.equals(previous.photoUrl)) {
            photoItemView.setPhotoUrl(this.photoUrl);
        }
        String str2 = this.thumbnailUrl;
        if (str2 == null ? previous.thumbnailUrl != null : !str2.equals(previous.thumbnailUrl)) {
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
        }
        // A swap between two non-null listeners is not pushed, because only a change in nullness
        // is detected here, matching equals.
        if ((this.clickListener == null) != (previous.clickListener == null)) {
            photoItemView.setClickListener(this.clickListener);
        }
        if (this.itemSelected != previous.itemSelected) {
            photoItemView.setItemSelected(this.itemSelected);
        }
        ImageCategory imageCategory = this.photoType;
        ImageCategory imageCategory2 = previous.photoType;
        // Equal photo types, or both null, end the method without touching the view.
        if (imageCategory == null ? imageCategory2 == null : imageCategory.equals(imageCategory2)) {
            return;
        }
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // The view is built in code, so getDefaultLayout has no layout to return and throws.
        View view = new PhotoItemView(viewGroup.getContext(), null);
        // -2 is WRAP_CONTENT in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PhotoItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PhotoItemViewModel other = (PhotoItemViewModel) o;
        String str = this.photoUrl;
        if (str != null ? !str.equals(other.photoUrl) : other.photoUrl != null) {
            return false;
        }
        String str2 = this.thumbnailUrl;
        if (str2 != null ? !str2.equals(other.thumbnailUrl) : other.thumbnailUrl != null) {
            return false;
        }
        ImageCategory imageCategory = this.photoType;
        if (imageCategory != null ? !imageCategory.equals(other.photoType) : other.photoType != null) {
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
        // Returns the whole span count, so in a 3-span grid each photo item occupies the full row.
        return 1 * totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        PhotoItemView photoItemView = (PhotoItemView)obj;
        // Fails if the model's hash differs from when it was added, meaning a field was changed
        // while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        PhotoItemBinding binding = photoItemView.binding;
        ShapeableImageView shapeableImageView = binding.imageView;
        // Throws if the binding's image view is null.
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "imageView");
        // Read from the view, so this is the value bind stored; the getter throws if bind never
        // set it.
        String thumbnailUrl = photoItemView.getThumbnailUrl();
        // Load the thumbnail into the image view
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(shapeableImageView.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(shapeableImageView);
        // enqueue returns at once and the image appears when the load finishes. Only the thumbnail
        // URL is requested here.
        imageLoader.enqueue(requestBuilder.build());

        PhotoItemBinding binding2 = photoItemView.binding;
        View view = binding2.selectedBg1;
        // Both overlays follow itemSelected together. When not selected they are GONE and take no
        // layout space.
        view.setVisibility(photoItemView.itemSelected ? View.VISIBLE : View.GONE);
        View view2 = binding2.selectedBg2;
        view2.setVisibility(photoItemView.itemSelected ? View.VISIBLE : View.GONE);

        // The listener that bind stored takes effect only here.
        photoItemView.setOnClickListener(photoItemView.getClickListener());
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        PhotoItemView photoItemView = (PhotoItemView)obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int hashCode() {
        // Starts from the base hash times 28629151, which is 31^5. thumbnailUrl, photoType,
        // selection and listener presence are then each folded in with a multiply by 31.
        int hashCode = ((super.hashCode() * 28629151) + ((this.photoUrl == null) ? 0 : this.photoUrl.hashCode())) * 31;
        String str = this.thumbnailUrl;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        ImageCategory imageCategory = this.photoType;
        return ((((hashCode2 + (imageCategory != null ? imageCategory.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override
    public EpoxyModel id(long j) {
        // Returns this so id calls can be chained.
        super.id(j);
        return this;
    }

    /**
     * Clears the listener stored on the recycled view. The next handlePostBind installs whatever
     * the next bind stores as the click handler.
     */
    @Override
    public void unbind(Object obj) {
        ((PhotoItemView)obj).setClickListener(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked in the order photoUrl, thumbnailUrl, photoType, so only the first missing value
        // is reported.
        if (!this._epoxyModelAttributesSet.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoUrl");
        } else if (!this._epoxyModelAttributesSet.get(1)) {
            throw new IllegalStateException("A value is required for setThumbnailUrl");
        } else if (!this._epoxyModelAttributesSet.get(2)) {
            throw new IllegalStateException("A value is required for setPhotoType");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PhotoItemViewModel_{photoUrl_String=");
        sb.append(this.photoUrl);
        sb.append(", thumbnailUrl_String=");
        sb.append(this.thumbnailUrl);
        sb.append(", photoType_Photo=");
        sb.append(this.photoType);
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
