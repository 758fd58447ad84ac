/*
 * Supplies view outlines for two kinds of owner, chosen by kind. Kind 0 copies the outline from a
 * Chip's shape drawable. Any other kind draws a rounded rectangle over the view's bounds, using
 * the owner's display metrics to size the corners.
 */
package ui.editor;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import widget.RoundedContainer;

public final class OutlineProvider extends ViewOutlineProvider {

    public final int kind;

    public final Object target;

    public OutlineProvider(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int kind = this.kind;
        Object owner = this.target;
        switch (kind) {
            case 0:
                Chip chip = (Chip) owner;
                ChipShapeDrawable drawable = chip.e;
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                } else {
                    // With no drawable to shape it, the outline is kept but made fully
                    // transparent, so the chip casts no visible shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                // Rounded rectangle with 8dp corners over the whole view
                RoundedContainer container = (RoundedContainer) owner;
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8dp becomes pixels for the screen
                // density; at density 2.0 the radius is 16px.
                float applyDimension = TypedValue.applyDimension(1, 8.0f, container.getResources().getDisplayMetrics());
                if (outline != null) {
                    // A null view gives a zero-size rectangle instead of failing; a null outline
                    // leaves nothing to set.
                    outline.setRoundRect(0, 0, view != null ? view.getWidth() : 0, view != null ? view.getHeight() : 0, applyDimension);
                    return;
                }
                return;
        }
    }
}
