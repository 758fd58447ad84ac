/*
 * Carries a Loader's state between suspended calls to loadString, resuming it with the value
 * handed back.
 */
package app.fetch;

import hl.f_2;
import jl.c_2;

public final class StringLoadContinuation extends c_2 {
    public Loader source;
    public String key;
    public Object result;
    public int state;
    public final Loader delegate;

    public StringLoadContinuation(Loader delegate, f_2 continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the lower bits, so state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.loadString(null, this);
    }
}
