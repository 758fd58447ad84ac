/*
 * Coroutine body that launches a child CollectEffects coroutine for the restyle activity in the
 * scope it is started in, then returns at once without suspending.
 */
package restyle;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

public final class RestyleEffectsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object pendingValue;
   public final RestyleActivity activity;

   public RestyleEffectsCollector(RestyleActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   public final Continuation create(Object p0, Continuation query) {
      RestyleEffectsCollector collector = new RestyleEffectsCollector(this.activity, query);
      // invokeSuspend receives only the resume value, so the receiving scope is kept here; the
      // launched child belongs to that scope.
      collector.pendingValue = p0;
      return collector;
   }

   public final Object invoke(Object p0, Object p1) {
      RestyleEffectsCollector collector = (RestyleEffectsCollector)create((CoroutineScope)p0, (Continuation)p1);
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is discarded and Unit is always returned, which works because
      // the body never suspends.
      collector.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object p0) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(p0);
      CoroutineScope scope = (CoroutineScope)this.pendingValue;
      // Default start with an empty extra context means the child inherits the scope's dispatcher
      // and job, so cancelling the scope also stops effect collection.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectEffects(this.activity, (Continuation)null));
      return Unit.INSTANCE;
   }
}
