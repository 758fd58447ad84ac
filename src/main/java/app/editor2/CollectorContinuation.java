/*
 * Holds the suspended state of StateCollector.emit, that is the result it resumes with and a state
 * word, so the collector can continue after a suspension.
 */
package app.editor2;

import collectors.StateCollector;
import coroutines.Continuation;
import lambdas.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {

    public final StateCollector collector;

    public CollectorContinuation(StateCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the result, flag the resume and re-enter the suspended call.
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of state as
        // they were.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public Object result;
    public int state;
}
