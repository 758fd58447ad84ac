/*
 * A ConstraintLayout cell that inflates its own layout and binds its image and title views,
 * failing during construction if either view is missing. It stores the StockCollectionItem and
 * click listener that a model sets on it, so the model's post-bind step can read them back.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import binding.StockItemViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class StockCollectionItemView extends ConstraintLayout {

    /**
     * Assigned once in the constructor, so it is never null once construction returns.
     */
    public final StockItemViewBinding binding;
    /**
     * Null until setItem runs; getItem throws while it is null.
     */
    public StockCollectionItem item;
    public View.OnClickListener clickListener;

    public StockCollectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stock_collection_item_view, this);

        // i holds the ID being looked up, so the exception names the first missing view; if image
        // is found but tv_title is not, i is left at R.id.tv_title.
        int i = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image);
        if (image != null) {
            i = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(this, R.id.tv_title);
            if (tvTitle != null) {
                this.binding = new StockItemViewBinding((ConstraintLayout) this, image, tvTitle);
                return;
            }
        }
        String arg;
        // Turns the numeric ID into its resource name for the error message.
        arg = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(arg));
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException if no item was set; the throw null after it is
     * never reached and only ends the method for the compiler.
     */
    public StockCollectionItem getItem() {
        StockCollectionItem item = this.item;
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
     * Rejects null with an exception, so the item handed over in bind must be non-null.
     */
    public void setItem(StockCollectionItem stockCollectionItem) {
        Intrinsics.checkNotNullParameter(stockCollectionItem, "<set-?>");
        this.item = stockCollectionItem;
    }
}
