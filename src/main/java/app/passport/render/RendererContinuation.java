/*
 * Holds the state of a suspended PassportRenderer.initialize call. Apart from the owner, it keeps
 * only the renderer, the resumed result and the state word.
 */
package app.passport.render;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RendererContinuation extends ContinuationImpl {
    public PassportRenderer renderer;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public RendererContinuation(PassportRenderer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value and sets the top bit of resultState, then calls initialize again
        // with null as its ordinary argument.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.initialize(null, this);
    }
}
