/*
 * A ConstraintLayout cell for one stock photo, laid out from stock_photo_item_view and using the
 * same StockItemViewBinding type as the collection cell. It keeps the StockPhotoItem and click
 * listener its model sets, so the model's post-bind step can read them back.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import binding.StockItemViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class StockPhotoItemView extends ConstraintLayout {

    /**
     * Assigned once in the constructor, so it is never null once construction returns.
     */
    public final StockItemViewBinding binding;
    public StockPhotoItem item;
    public View.OnClickListener clickListener;

    public StockPhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views directly to this layout.
        inflate(context, R.layout.stock_photo_item_view, this);

        // i tracks the ID being looked up, so the exception names the first missing child; a
        // missing image leaves i at R.id.image.
        int i = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image);
        if (image != null) {
            i = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(this, R.id.tv_title);
            if (tvTitle != null) {
                binding = new StockItemViewBinding((ConstraintLayout) this, image, tvTitle);
                return;
            }
        }
        String arg;
        arg = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(arg));
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException while no item is set; the throw null after it
     * only satisfies the compiler.
     */
    public StockPhotoItem getItem() {
        StockPhotoItem item = this.item;
        if (item != null) {
            return item;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Null is rejected with an exception, so the model must hold a non-null item by bind time.
     */
    public void setItem(StockPhotoItem stockPhotoItem) {
        Intrinsics.checkNotNullParameter(stockPhotoItem, "<set-?>");
        this.item = stockPhotoItem;
    }
}
