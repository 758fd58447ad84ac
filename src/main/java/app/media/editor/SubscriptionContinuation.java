/*
 * Resumption state for SubscriptionRepository.fetchSubscription, built on the standard
 * ContinuationImpl: invokeSuspend keeps the result in result, sets the top bit of label and calls
 * fetchSubscription again with this object as its only argument.
 */
package app.media.editor;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SubscriptionRepository repository;
    public Object result;
    public int label;
    public final SubscriptionRepository owner;

    public SubscriptionContinuation(SubscriptionRepository subscriptionRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = subscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSubscription(this);
    }
}
