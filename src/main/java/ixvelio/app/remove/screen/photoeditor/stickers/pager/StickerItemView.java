/*
 * FrameLayout for one sticker cell. The constructor inflates the sticker layout into itself and
 * wraps the found image view in a binding, throwing if that view is absent. The view then holds
 * the StickerItem and click listener that StickerItemEpoxyModel sets in bind. handlePostBind reads
 * them to load the image and attach the listener.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindings.StickerPagerBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItemView extends FrameLayout {

    @NonNull
    public final StickerPagerBinding binding;
    public StickerItem item;

    @Nullable
    public View.OnClickListener clickListener;

    public StickerItemView(@NonNull Context context) {
        // Takes no AttributeSet; StickerItemEpoxyModel.buildView creates it from code with only a
        // context.
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_item_view, this);
        int i = R.id.image_view;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            StickerPagerBinding binding = new StickerPagerBinding(this, imageView, 5);
            this.binding = binding;
            return;
        }
        // Reached only when image_view is missing from the inflated layout; the exception names
        // that id.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final StickerItem getItem() {
        StickerItem stickerItem = this.item;
        if (stickerItem != null) {
            return stickerItem;
        }
        // Calling getItem before setItem ends here and throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    @Nullable
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(@NonNull StickerItem stickerItem) {
        Intrinsics.checkNotNullParameter(stickerItem, "<set-?>");
        this.item = stickerItem;
    }
}
