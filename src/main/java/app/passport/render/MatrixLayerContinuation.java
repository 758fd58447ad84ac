/*
 * Holds the state of a suspended PassportRenderer.drawWithMatrix call, keeping the canvas and
 * matrix in fields across a suspension.
 */
package app.passport.render;

import android.graphics.Canvas;
import android.graphics.Matrix;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MatrixLayerContinuation extends ContinuationImpl {
    public Canvas canvas;
    public Matrix matrix;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public MatrixLayerContinuation(PassportRenderer renderer, Continuation continuation) {
        super(continuation);
        this.owner = renderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and sets the top bit of resultState. drawWithMatrix is
        // re-entered with null for both ordinary arguments, so it has to rely on the fields above.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.drawWithMatrix(null, null, this);
    }
}
