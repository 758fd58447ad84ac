package restyle;

import continuation.Continuation2;

import coroutine.CoroutineScope;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lambda.SuspendLambda;

import lang.Unit;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

import result.Results;

import runtime.CoroutineLauncher;

/**
 * Suspend body that launches effect collection as a child of the scope it is created with.
 */
public final class RestyleEffectsCollector extends SuspendLambda implements Function2 {
   public Object pendingValue;
   public final RestyleActivity activity;

   public RestyleEffectsCollector(RestyleActivity activity, Continuation2 continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   public final Continuation2 create(Object p0, Continuation2 query) {
      RestyleEffectsCollector collector = new RestyleEffectsCollector(this.activity, query);
      // The scope argument is stored here because invokeSuspend only receives Unit and reads the
      // scope back from this field.
      collector.pendingValue = p0;
      return collector;
   }

   public final Object invoke(Object p0, Object p1) {
      RestyleEffectsCollector collector = (RestyleEffectsCollector)create((CoroutineScope)p0, (Continuation2)p1);
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is discarded, so invoke always returns Unit.
      collector.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object p0) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Results.throwOnFailure(p0);
      CoroutineScope scope = (CoroutineScope)this.pendingValue;
      // launch returns at once. Collection keeps running in the child coroutine after this body
      // has finished.
      CoroutineLauncher.launch(scope, null, 0, new CollectEffects(this.activity, (Continuation2)null), 3);
      return Unit.INSTANCE;
   }
}
