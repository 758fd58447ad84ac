/*
 * Holds the state of a suspended PassportRenderer.drawLayer call, keeping the canvas and the layer
 * transform info in fields across a suspension.
 */
package app.passport.render;

import android.graphics.Canvas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo;

public final class DrawLayerContinuation extends ContinuationImpl {
    public Canvas canvas;
    public NorviTraLayerTransformInfo transformInfo;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public DrawLayerContinuation(PassportRenderer renderer, Continuation continuation) {
        super(continuation);
        this.owner = renderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets the top bit of resultState. All three ordinary
        // arguments to drawLayer are null on this path, so only the stored fields carry its
        // inputs.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.drawLayer(null, null, null, this);
    }
}
