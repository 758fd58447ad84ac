package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import ql.k_2;

/**
 * Hands each Bitmap result to the callback and ignores the drawable passed to d.
 */
public final class BitmapCallbackTarget extends fa.c_2 {
    public final k_2 callback;

    public BitmapCallbackTarget(@NonNull k_2 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void d(Drawable drawable) {
    }

    @Override
    public final void a(Object obj) {
        // Only Bitmap results can arrive here; any other type fails this cast.
        Bitmap bitmap = (Bitmap) obj;
        callback.invoke(bitmap);
    }
}
