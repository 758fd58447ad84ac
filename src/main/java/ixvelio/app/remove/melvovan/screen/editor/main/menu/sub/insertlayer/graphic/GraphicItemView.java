/*
 * A ConstraintLayout for one graphic tile. Because it takes an AttributeSet, it can also be
 * inflated from XML. The constructor inflates the graphic item layout into itself and requires an
 * im_pro ImageView and an image ImageView, wrapping both in a GraphicItemBinding. The requirePro
 * flag, click listener and url are held in fields through plain setters that update no child view.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.binding.GraphicItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class GraphicItemView extends ConstraintLayout {
    /**
     * False until setRequirePro is called.
     */
    public boolean requirePro;
    public View.OnClickListener clickListener;
    public String url;

    public final GraphicItemBinding binding;

    public GraphicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_graphic_item_view, this);
        int imId = R.id.im_pro;
        // im_pro is checked before image, so if both are missing the exception names im_pro.
        ImageView imPro = (ImageView) ViewBindings.findChildViewById(this, imId);
        if (imPro != null) {
            int imageId = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(this, imageId);
            if (image != null) {
                this.binding = new GraphicItemBinding(this, imPro, image);
            } else {
                String resourceName = this.getResources().getResourceName(imageId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName = this.getResources().getResourceName(imId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final boolean getRequirePro() {
        return this.requirePro;
    }

    public final String getUrl() {
        // url behaves as a late-initialized value: reading it before setUrl throws
        // UninitializedPropertyAccessException rather than returning null.
        String urlVar = url;
        if (urlVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
        return urlVar;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setRequirePro(boolean isPro) {
        this.requirePro = isPro;
    }

    public final void setUrl(String value) {
        // Null is rejected, so a url set through this setter is always non-null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.url = value;
    }

}
