/*
 * Subclass of TemplateMenuItemView that adds nothing, keeping the same layout, binding and update
 * behavior under a separate type.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.util.AttributeSet;

public final class TemplateMenuItemViewAlt extends TemplateMenuItemView {
    public TemplateMenuItemViewAlt(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
