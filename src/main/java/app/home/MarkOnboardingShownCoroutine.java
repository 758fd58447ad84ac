/*
 * Coroutine body that saves the home-onboarding-shown flag to preferences and then hides the
 * onboarding in the view model's popupState. The flag is written before the state update. The
 * update keeps the service, isTier1, tier1Count and position, and only sets visibility to false.
 * It finishes in one step with Unit.
 */
package app.home;

import json.types.RemoveService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.PrefsHelper;
import tg.AppPrefs;

import ixvelio.app.remove.IxveLioApplication;

public final class MarkOnboardingShownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public MarkOnboardingShownCoroutine(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkOnboardingShownCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MarkOnboardingShownCoroutine coroutine = (MarkOnboardingShownCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        IxveLioApplication application = IxveLioApplication.instance;
        // Writes true on every run, so repeat runs leave the same stored value.
        PrefsHelper.putBoolean(AppPrefs.getPreferences(), "IS_HOME_ONBOARDING_SHOWN", true);
        // popupState must hold an OnboardingUiState, or the cast below throws ClassCastException.
        MutableStateFlow state = viewModel.popupState;
        Object current;
        RemoveService service;
        boolean isTier1;
        int tier1Count;
        int position;
        // Retry until the state is swapped for a copy with the onboarding hidden.
        do {
            Object value2;
            // Each pass rereads the current value, so changes another writer made to the other
            // four fields survive the swap. If the state is already hidden, the new copy equals it
            // and the swap succeeds at once.
            current = value2 = state.getValue();
            OnboardingUiState uiState = (OnboardingUiState)value2;
            service = uiState.service;
            isTier1 = uiState.isTier1;
            tier1Count = uiState.tier1Count;
            position = uiState.position;
        } while (!state.compareAndSet(current, new OnboardingUiState(service, isTier1, tier1Count, false, position)));
        return Unit.INSTANCE;
    }
}
