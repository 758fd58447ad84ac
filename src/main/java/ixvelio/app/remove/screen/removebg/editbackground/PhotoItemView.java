/*
 * A card showing one photo choice: it inflates photo_item_view and holds its image and two
 * selection overlays in a binding. PhotoItemViewModel.bind fills the fields, and its
 * handlePostBind reads them back to load the thumbnail, show the overlays and attach the listener.
 * The getters for photoUrl, thumbnailUrl and photoType throw if read before being set, and their
 * setters reject null.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import ui.binding.PhotoItemBinding;
import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemView extends CardView {
    public String photoUrl;
    public String thumbnailUrl;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    public ImageCategory photoType;
    public final PhotoItemBinding binding;

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this card as parent attaches the layout's views as its children, so the
        // lookups below search this card.
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
        // Bind the child views; the id of the first missing one is reported
        int missingId = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (selectedBg1 != null) {
                missingId = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (selectedBg2 != null) {
                    this.binding = new PhotoItemBinding(this, imageView, selectedBg1, selectedBg2);
                    // Elevation and corner radius are applied only once all three views are found.
                    setCardElevation((float)getResources().
                            getDimensionPixelSize(R.dimen.elevation_banner));
                    setRadius((float)getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        // The card cannot be built without all three children, so construction fails instead of
        // leaving binding unset.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public ImageCategory getPhotoType() {
        ImageCategory imageCategory = this.photoType;
        if (imageCategory != null) {
            return imageCategory;
        }
        // Throws Kotlin's UninitializedPropertyAccessException, so the return below is never
        // reached; the other two getters follow the same pattern.
        Intrinsics.throwUninitializedPropertyAccessException("photoType");
        return null;
    }

    public String getPhotoUrl() {
        String str = this.photoUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
        return null;
    }

    public String getThumbnailUrl() {
        String str = this.thumbnailUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
        return null;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public void setPhotoType(ImageCategory imageCategory) {
        // Rejects null, so binding a model whose photoType is still null throws here.
        Intrinsics.checkNotNullParameter(imageCategory, "<set-?>");
        this.photoType = imageCategory;
    }

    public void setPhotoUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.photoUrl = str;
    }

    public void setThumbnailUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.thumbnailUrl = str;
    }

}
