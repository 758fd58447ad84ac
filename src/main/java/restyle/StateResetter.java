/*
 * Coroutine body that replaces the restyle state's original image path with the loader's empty
 * image path and leaves every other field as it was.
 */
package restyle;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.media.editor.BitmapLoader;

import kotlin.ResultKt;

public final class StateResetter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RestyleViewModel viewModel;

   public StateResetter(RestyleViewModel vm, Continuation continuation) {
      super(2, continuation);
      this.viewModel = vm;
   }

   public final Continuation create(Object p0, Continuation query) {
      return new StateResetter(this.viewModel, query);
   }

   public final Object invoke(Object p0, Object p1) {
      StateResetter resetter = (StateResetter)create((CoroutineScope)p0, (Continuation)p1);
      Unit unit = Unit.INSTANCE;
      // invoke ignores the result of invokeSuspend and returns Unit, which works because the body
      // never suspends.
      resetter.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object p0) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(p0);
      RestyleViewModel vm = this.viewModel;
      MutableStateFlow stateFlow = vm.uiState;

      Object value;
      RestyleUIState state;
      // Mask 254 sets every bit except 1, so only originalImagePath takes the new value. The nulls
      // passed for the other fields are ignored, and saved and errorCode are kept instead of
      // reset. The compareAndSet loop retries if another update lands between the read and the
      // write, so that update is not overwritten.
      do {
         value = stateFlow.getValue();
         state = (RestyleUIState)value;
      } while (!stateFlow.compareAndSet(value, RestyleUIState.copy(state, BitmapLoader.getEmptyImagePath(), (String)null, (String)null, null, false, (Integer)null, 254)));

      return Unit.INSTANCE;
   }
}
