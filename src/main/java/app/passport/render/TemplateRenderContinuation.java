/*
 * Holds the state of a suspended PassportRenderer.renderTemplate call. The template, canvas, a
 * flag and three untyped values are kept in fields across a suspension.
 */
package app.passport.render;

import android.graphics.Canvas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixvelio.app.remove.norvitra.data.PassportTemplate;

public final class TemplateRenderContinuation extends ContinuationImpl {
    public PassportRenderer renderer;
    public PassportTemplate template;
    public Object first;
    public Object second;
    public Object third;
    public Canvas canvas;
    public boolean flag;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public TemplateRenderContinuation(PassportRenderer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of resultState. renderTemplate is
        // re-entered with null, zero and false for every ordinary argument, so nothing reaches it
        // through those parameters; only these fields carry state.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.renderTemplate(null, null, null, 0, 0, false, this);
    }
}
