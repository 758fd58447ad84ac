package app.home;

import android.os.Bundle;

import app.analytics.AppAnalyticsTracker;
import dl.Unit;
import ho.CoroutineScope;
import hl.Continuation;
import il.CoroutineSingletons;
import jl.SuspendLambda;
import ql.Function2;
import sa.ResultKt;

/**
 * Coroutine that records a single analytics event when the popup service selector is launched.
 */
public final class LogPopupServiceLaunchCoroutine extends SuspendLambda implements Function2 {
    public final HomeViewModelCallback callback;

    public LogPopupServiceLaunchCoroutine(HomeViewModelCallback homeViewModelCallback, Continuation continuation) {
        this.callback = homeViewModelCallback;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogPopupServiceLaunchCoroutine(callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LogPopupServiceLaunchCoroutine coroutine = (LogPopupServiceLaunchCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Throws if callback is null, before anything is logged.
        callback.getClass();
        Bundle bundle = new Bundle();
        // The event is sent with an empty bundle and no parameters.
        AppAnalyticsTracker.getInstance().analytics.zzy("POPUP_SERVICE_SELECTOR_LAUNCH", bundle);
        return Unit.INSTANCE;
    }
}
