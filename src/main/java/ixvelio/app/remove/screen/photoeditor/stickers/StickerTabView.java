/*
 * Custom ConstraintLayout for one sticker tab. It inflates its layout into itself and binds the
 * image and indicator children. It also holds the tab it shows, a selected flag and a click
 * listener. setItem must run before getItem, or getItem throws. This class only stores the
 * selected flag and the listener; nothing here applies them to the child views.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.StickerTabItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTabView extends ConstraintLayout {

    @NonNull
    public final StickerTabItemBinding binding;
    public StickerTab item;
    public boolean itemSelected;

    @Nullable
    public View.OnClickListener clickListener;

    public StickerTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, so the lookups
        // below search this view.
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this);
        // i tracks the id currently being looked up, so the exception names whichever required
        // view was missing first: image_view, and otherwise indicator.
        int i = R.id.image_view;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            i = R.id.indicator;
            View view = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.indicator);
            if (view != null) {
                this.binding = new StickerTabItemBinding(this, imageView, view);
                return;
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final StickerTab getItem() {
        StickerTab stickerTab = this.item;
        if (stickerTab != null) {
            return stickerTab;
        }
        // Only reached when setItem was never called; this throws
        // UninitializedPropertyAccessException, so the following throw null never runs.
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

    public final void setItem(@NonNull StickerTab stickerTab) {
        Intrinsics.checkNotNullParameter(stickerTab, "<set-?>");
        this.item = stickerTab;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
