/*
 * Card view for one entry in a colour picker. It inflates its layout into itself, binds an image
 * view and two selection background views, and applies a default elevation and corner radius taken
 * from dimension resources. Callers store a colour category, a colour string, a selected flag and
 * a click listener on it. The colour and the category must be set before they are read, because
 * their getters throw otherwise.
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

public final class ColorItemView extends CardView {

    public ColorCategory colorType;
    public String color;
    public boolean itemSelected;
    public OnClickListener clickListener;
    public final PhotoItemBinding binding;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this card as the parent attaches the inflated views to it, which lets the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);

        // The variable i always holds the id currently being looked up. The lookups stop at the
        // first missing id, and the error thrown below names that view.
        int i = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            i = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (selectedBg1 != null) {
                i = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (selectedBg2 != null) {
                    binding = new PhotoItemBinding(this, imageView, selectedBg1, selectedBg2);
                    // Reached only when all three views exist; getDimensionPixelSize turns the
                    // elevation and radius into whole pixels.
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        // Failure path: a layout that lacks image_view, selected_bg1 or selected_bg2 ends in a
        // NullPointerException naming the first missing resource.
        String resource = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resource));
    }

    public final OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Throws the Kotlin uninitialized-property exception if setColor has not been called yet. The
     * throw null that follows is never reached.
     */
    public final String getColor() {
        String str = color;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("color");
            throw null;
        }
        return str;
    }

    /**
     * Follows the same rule as getColor: it throws until setColorType has stored a category.
     */
    public final ColorCategory getColorType() {
        ColorCategory colorCategory = colorType;
        if (colorCategory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorType");
            throw null;
        }
        return colorCategory;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setColor(String str) {
        // Rejects null, so once a colour is set it can never return to the unset state.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setColorType(ColorCategory colorCategory) {
        Intrinsics.checkNotNullParameter(colorCategory, "<set-?>");
        this.colorType = colorCategory;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
