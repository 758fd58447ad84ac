/*
 * Glide target that hands a loaded Bitmap to a Kotlin function instead of to a view. When the load
 * finishes, onResourceReady passes the bitmap straight to the callback. onLoadCleared does
 * nothing, so no reference is dropped here when Glide clears the request.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class BitmapCallbackTarget extends CustomTarget<Bitmap> {
    public final Function1<Bitmap, ?> callback;

    public BitmapCallbackTarget(@NonNull Function1<Bitmap, ?> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        callback.invoke(bitmap);
    }
}
