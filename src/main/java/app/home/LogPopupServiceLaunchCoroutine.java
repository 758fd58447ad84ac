/*
 * Coroutine body that logs the popup service selector launch event once, with an empty bundle, and
 * completes with Unit without suspending. Each launch goes through create, which builds a fresh
 * instance holding the same callback.
 */
package app.home;

import android.os.Bundle;

import analytics.AppAnalyticsTracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogPopupServiceLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModelCallback callback;

    public LogPopupServiceLaunchCoroutine(HomeViewModelCallback homeViewModelCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = homeViewModelCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogPopupServiceLaunchCoroutine(callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke ignores what invokeSuspend returns and always returns Unit.
        LogPopupServiceLaunchCoroutine coroutine = (LogPopupServiceLaunchCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the event is logged.
        ResultKt.throwOnFailure(obj);
        // getClass() throws if the callback is null, which stops the event from being logged.
        callback.getClass();
        Bundle bundle = new Bundle();
        AppAnalyticsTracker.analytics().logEvent("POPUP_SERVICE_SELECTOR_LAUNCH", bundle);
        return Unit.INSTANCE;
    }
}
