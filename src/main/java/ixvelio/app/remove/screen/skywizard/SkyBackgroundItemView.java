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

import uj.q1_2;

/**
 * Card showing one sky background thumbnail with its title, selection and loading states.
 */
public final class SkyBackgroundItemView extends CardView {
    public PhotoBackground photoBackground;
    public boolean itemSelected;
    public boolean loading;
    public View.OnClickListener clickListener;
    public final ClothItemBinding binding;
    public final dl.o_2 loadingAnimation;

    public SkyBackgroundItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        // Each child view is looked up in the order filter, image_view, loading, selected_view,
        // title. The first one missing stops the chain.
        int i3;
        ImageView filterView = (ImageView) f3.b_2.g(R.id.filter, this);
        if (filterView != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) f3.b_2.g(R.id.image_view, this);
            if (shapeableImageView != null) {
                ImageView imageView = (ImageView) f3.b_2.g(R.id.loading, this);
                if (imageView != null) {
                    View selectedView = f3.b_2.g(R.id.selected_view, this);
                    if (selectedView != null) {
                        TextView textView = (TextView) f3.b_2.g(R.id.title, this);
                        if (textView != null) {
                            this.binding = new ClothItemBinding(this, filterView, shapeableImageView, imageView, selectedView, textView);
                            this.loadingAnimation = com.bumptech.glide.c_2.K0(SkyWizardLambdas.LOADING_ANIMATION);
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
        // A layout lacking any of the five views fails construction. The exception names the
        // missing resource.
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
     * Never returns null. If no background was set, the method ends in a throw, so
     * setPhotoBackground must come before updateUi.
     */
    public final PhotoBackground getPhotoBackground() {
        PhotoBackground photoBackground = this.photoBackground;
        if (photoBackground != null) {
            return photoBackground;
        }
        q1_2.t0("photoBackground");
        throw null;
    }

    /**
     * The setters only store values. Nothing on screen changes until updateUi is called.
     */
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
        q1_2.s(photoBackground, "<set-?>");
        this.photoBackground = photoBackground;
    }

    /**
     * Reapplies every field to the views, so it must run after any setter. 0 is VISIBLE and 8 is
     * GONE.
     */
    public final void updateUi() {
        ClothItemBinding clothItemBinding = this.binding;
        ShapeableImageView imageView = (ShapeableImageView) clothItemBinding.imageView;
        q1_2.r(imageView, "imageView");
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        y7.r_2 imageLoader = y7.a_2.a(imageView.getContext());
        j8.g_2 requestBuilder = new j8.g_2(imageView.getContext());
        requestBuilder.c = thumbnailUrl;
        requestBuilder.g(imageView);
        imageLoader.b(requestBuilder.a());
        TextView title = (TextView) clothItemBinding.title;
        title.setText(getPhotoBackground().getName());
        title.setSelected(this.itemSelected);
        View selectedView = (View) clothItemBinding.selectedView;
        q1_2.r(selectedView, "selectedView");
        selectedView.setVisibility(this.itemSelected ? 0 : 8);
        ImageView filter = (ImageView) clothItemBinding.filter;
        q1_2.r(filter, "filter");
        // The filter icon shows only when the item is selected and not loading. It is hidden while
        // the spinner is shown.
        filter.setVisibility(this.itemSelected && !this.loading ? 0 : 8);
        ImageView loading = (ImageView) clothItemBinding.loading;
        q1_2.r(loading, "loading");
        loading.setVisibility(this.loading ? 0 : 8);
        // The animation restarts on every update while loading and is cleared otherwise.
        if (this.loading) {
            loading.startAnimation(getLoadingAnimation());
        } else {
            loading.clearAnimation();
        }
        setOnClickListener(this.clickListener);
    }
}
