/*
 * Continuation object for SubscriptionRepository.refresh that carries the repository along with
 * result and state. On each resumption it stores the resumed value in result, sets the sign bit of
 * state and re-enters refresh with a null first argument and itself.
 */
package app.media.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class RefreshContinuation extends ContinuationImpl {
    public SubscriptionRepository cachedRepository;
    public String tag;
    public Object result;
    public final SubscriptionRepository repository;
    public int state;

    public RefreshContinuation(SubscriptionRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SubscriptionRepository.refresh(null, this, this.repository);
    }
}
