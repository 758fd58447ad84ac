/*
 * A ConstraintLayout that inflates a card holding one TextView and keeps the state a font row
 * needs: the item to show, whether it is selected, and a click listener. The setters only store
 * values and nothing here redraws. FontItemViewModel.handlePostBind later reads these fields and
 * styles the card stroke, text, typeface and size from them.
 */
package ixvelio.app.remove.screen.preview.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.FontItemViewBinding;

import com.google.android.material.card.MaterialCardView;

import support.ViewBinders;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class FontItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    public final FontItemViewBinding binding;
    public FontItem item;
    public boolean itemSelected;

    public FontItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this as the root attaches the inflated children directly to this view, so the id
        // lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.font_item_view, this);
        // i follows the id being looked up, so the exception names whichever view was missing; if
        // the card exists but the text does not, i is R.id.text when the throw runs.
        int i = R.id.card;
        MaterialCardView materialCardView = (MaterialCardView) ViewBinders.findChildViewById(R.id.card, this);
        if (materialCardView != null) {
            i = R.id.text;
            TextView textView = (TextView) ViewBinders.findChildViewById(R.id.text, this);
            if (textView != null) {
                this.binding = new FontItemViewBinding(this, materialCardView, textView);
                return;
            }
        }
        // Reached when either required child is absent, so a layout without both card and text
        // fails at construction instead of leaving binding unset.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws rather than returning null while setItem has not yet been called, so callers may read
     * the item only after a bind has stored one.
     */
    public final FontItem getItem() {
        FontItem fontItem = this.item;
        if (fontItem != null) {
            return fontItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(FontItem fontItem) {
        Intrinsics.checkNotNullParameter(fontItem, "<set-?>");
        this.item = fontItem;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
