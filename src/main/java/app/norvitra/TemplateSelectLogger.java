/*
 * Coroutine body that logs the PASSPORT_MAKER_TEMPLATE_SELECT_LAUNCH analytics event with an empty
 * bundle each time it runs. invoke creates a fresh instance through create and runs invokeSuspend
 * at once. That run never suspends and returns Unit.
 */
package app.norvitra;

import android.os.Bundle;

import analytics.AppAnalyticsTracker;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class TemplateSelectLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The int is the lambda arity passed to SuspendLambda. create always passes 2, matching the
     * two-argument invoke of scope and continuation.
     */
    public TemplateSelectLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TemplateSelectLogger(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TemplateSelectLogger anon = (TemplateSelectLogger) create(
                (CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        anon.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the event is logged.
        ResultKt.throwOnFailure(obj);
        Bundle bundle = new Bundle();
        AppAnalyticsTracker.analytics().logEvent(
                "PASSPORT_MAKER_TEMPLATE_SELECT_LAUNCH", bundle);
        return Unit.INSTANCE;
    }
}
