/*
 * Card that shows one sky background option. It inflates its layout, binds five required child
 * views, and renders a PhotoBackground with selected and loading states. Callers set
 * photoBackground, itemSelected, loading and clickListener through setters and then call updateUi.
 * The setters alone change nothing on screen. updateUi loads the thumbnail with Coil, shows the
 * name, decides which overlays are visible, and reattaches the click listener.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import ui.binding.ClothItemBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;

import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SkyBackgroundItemView extends CardView {
    public PhotoBackground photoBackground;
    /**
     * Both flags are only read in updateUi, so changes show after the next updateUi call.
     */
    public boolean itemSelected;
    public boolean loading;
    public View.OnClickListener clickListener;
    public final ClothItemBinding binding;
    public final Lazy loadingAnimation;

    public SkyBackgroundItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        int i3;
        // Each required child is looked up in turn. The first one missing records its id, and the
        // constructor throws a NullPointerException naming that resource. For example, a layout
        // without R.id.loading fails with the resource name of loading.
        ImageView filterView = (ImageView) ViewBindings.findChildViewById(this, R.id.filter);
        if (filterView != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
            if (shapeableImageView != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.loading);
                if (imageView != null) {
                    View selectedView = ViewBindings.findChildViewById(this, R.id.selected_view);
                    if (selectedView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                        if (textView != null) {
                            this.binding = new ClothItemBinding(this, filterView, shapeableImageView, imageView, selectedView, textView);
                            // The rotate animation is built only on first use, which is an
                            // updateUi call with loading true.
                            this.loadingAnimation = LazyKt.lazy(SkyWizardLambdas.LOADING_ANIMATION);
                            // Elevation and corner radius come from dimension resources and are
                            // converted to whole pixels.
                            setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                        i3 = R.id.title;
                    } else {
                        i3 = R.id.selected_view;
                    }
                } else {
                    i3 = R.id.loading;
                }
            } else {
                i3 = R.id.image_view;
            }
        } else {
            i3 = R.id.filter;
        }
        String name = getResources().getResourceName(i3);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    private final RotateAnimation getLoadingAnimation() {
        return (RotateAnimation) this.loadingAnimation.getValue();
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * photoBackground has no default. Reading it before setPhotoBackground throws
     * UninitializedPropertyAccessException, so updateUi must not be called first.
     */
    public final PhotoBackground getPhotoBackground() {
        PhotoBackground photoBackground = this.photoBackground;
        if (photoBackground != null) {
            return photoBackground;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoBackground");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setLoading(boolean z) {
        this.loading = z;
    }

    public final void setPhotoBackground(PhotoBackground photoBackground) {
        Intrinsics.checkNotNullParameter(photoBackground, "<set-?>");
        this.photoBackground = photoBackground;
    }

    public final void updateUi() {
        ClothItemBinding clothItemBinding = this.binding;
        ShapeableImageView imageView = (ShapeableImageView) clothItemBinding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        // The thumbnail request is enqueued and loads asynchronously, while the text and overlays
        // below update at once.
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        TextView title = (TextView) clothItemBinding.title;
        title.setText(getPhotoBackground().getName());
        title.setSelected(this.itemSelected);
        View selectedView = (View) clothItemBinding.selectedView;
        Intrinsics.checkNotNullExpressionValue(selectedView, "selectedView");
        // 0 is View.VISIBLE and 8 is View.GONE. The selection marker follows itemSelected alone.
        selectedView.setVisibility(this.itemSelected ? 0 : 8);
        ImageView filter = (ImageView) clothItemBinding.filter;
        Intrinsics.checkNotNullExpressionValue(filter, "filter");
        // The filter shows only when the item is selected and not loading. With selected and
        // loading both true, the marker and spinner show but the filter is hidden.
        filter.setVisibility(this.itemSelected && !this.loading ? 0 : 8);
        ImageView loading = (ImageView) clothItemBinding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        loading.setVisibility(this.loading ? 0 : 8);
        // The spinner animation is started or cleared on every call to match the flag. The same
        // lazily built animation is reused each time.
        if (this.loading) {
            loading.startAnimation(getLoadingAnimation());
        } else {
            loading.clearAnimation();
        }
        // The listener is applied to the whole card here, so one set after updateUi takes effect
        // only on the next call. A null listener removes click handling.
        setOnClickListener(this.clickListener);
    }
}
