/*
 * Holds the state of a suspended PassportRenderer.applyLayerTransform call, keeping the renderer,
 * canvas and transform info in fields across a suspension.
 */
package app.passport.render;

import android.graphics.Canvas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo;

public final class LayerTransformContinuation extends ContinuationImpl {
    public PassportRenderer renderer;
    public Canvas canvas;
    public NorviTraLayerTransformInfo transformInfo;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public LayerTransformContinuation(PassportRenderer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of resultState without clearing the lower
        // bits. It then calls applyLayerTransform again with null for all three ordinary
        // arguments, leaving the stored fields as the only source of its inputs.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.applyLayerTransform(null, null, null, this);
    }
}
