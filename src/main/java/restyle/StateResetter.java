package restyle;

import continuation.Continuation2;

import coroutine.CoroutineScope;

import flow.MutableStateFlow;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lambda.SuspendLambda;

import lang.Unit;

import app.media.editor.BitmapLoader;

import result.Results;

/**
 * Resets the restyle screen by replacing only originalImagePath with the empty-image path.
 */
public final class StateResetter extends SuspendLambda implements Function2 {
   public final RestyleViewModel viewModel;

   public StateResetter(RestyleViewModel vm, Continuation2 continuation) {
      super(2, continuation);
      this.viewModel = vm;
   }

   public final Continuation2 create(Object p0, Continuation2 query) {
      return new StateResetter(this.viewModel, query);
   }

   public final Object invoke(Object p0, Object p1) {
      StateResetter resetter = (StateResetter)create((CoroutineScope)p0, (Continuation2)p1);
      Unit unit = Unit.INSTANCE;
      // invoke ignores the body's result and always returns Unit.
      resetter.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object p0) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Results.throwOnFailure(p0);
      RestyleViewModel vm = this.viewModel;
      MutableStateFlow stateFlow = vm.uiState;

      Object value;
      RestyleUIState state;
      do {
         value = stateFlow.getValue();
         state = (RestyleUIState)value;
      } while (!stateFlow.compareAndSet(value, RestyleUIState.copy(state, BitmapLoader.getEmptyImagePath(), (String)null, (String)null, null, false, (Integer)null, 254)));

      return Unit.INSTANCE;
   }
}
