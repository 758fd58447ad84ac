/*
 * Holds the state of a suspended PassportRenderer.drawBitmap call. The renderer, bitmap, canvas,
 * start point and angle are kept in fields across a suspension.
 */
package app.passport.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapDrawContinuation extends ContinuationImpl {
    public PassportRenderer renderer;
    public Bitmap bitmap;
    public Canvas canvas;
    public float startX;
    public float startY;
    public float angle;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public BitmapDrawContinuation(PassportRenderer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value, then sets the top bit of resultState while leaving its lower
        // bits intact. drawBitmap is re-entered with null for both ordinary arguments, so anything
        // it needs on resume has to come from the fields here.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.drawBitmap(null, null, this);
    }
}
