/*
 * Reacts to font loading for two kinds of owner, chosen by kind. For a Chip, kind 0 ignores
 * failures. On success it sets the text again and asks for layout and a redraw so the new typeface
 * is measured. Any other kind casts the owner to the helper type and runs the same marking and
 * notifying step on failure and on loads that complete asynchronously.
 */
package ui.editor;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.i_2;
import com.google.android.material.internal.j_2;

import callbacks.EnhanceTaskUpdateCoroutine;

public final class FontCallback extends EnhanceTaskUpdateCoroutine {

    public final int kind;

    public final Object target;

    public FontCallback(Object view, int i) {
        this.kind = i;
        this.target = view;
    }

    @Override
    public final void onFontLoadFailed(int reason) {
        int kind = this.kind;
        Object owner = this.target;
        switch (kind) {
            case 0:
                return;
            default:
                // Marks the text as changed and notifies the delegate, if it is still alive
                j_2 helper = (j_2) owner;
                helper.d = true;
                i_2 delegate = (i_2) helper.e.get();
                if (delegate != null) {
                    delegate.a();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean synchronous) {
        int kind = this.kind;
        Object owner = this.target;
        switch (kind) {
            case 0:
                Chip chip = (Chip) owner;
                ChipShapeDrawable drawable = chip.e;
                // When the chip's shape drawable draws the text itself, its text is used;
                // otherwise the chip's current text is set again so the view picks up the loaded
                // typeface.
                chip.setText(drawable.drawsText ? drawable.text : chip.getText());
                // The typeface can change text width, so the layout request comes before the
                // invalidate that redraws with the new size.
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A synchronous load finishes before the caller carries on, so only asynchronous
                // results need this notification; synchronous ones return without touching the
                // owner.
                if (!synchronous) {
                    j_2 helper = (j_2) owner;
                    helper.d = true;
                    i_2 delegate = (i_2) helper.e.get();
                    if (delegate != null) {
                        delegate.a();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
