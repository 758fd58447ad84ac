/*
 * Runs the acne-mask request for the skin view model as a resumable coroutine and publishes each
 * outcome to acneMaskFlow. It first sets the flow to GetMaskTransform and calls the API through
 * safeApiCall. On success it renders the face masks with FaceMaskRenderer on the IO dispatcher and
 * decodes the optional whiten mask. On error it emits a failure event and then sets ErrorState.
 * The state field records which suspension point to resume at, and result keeps the successful
 * response across the rendering suspension.
 */
package ai.skin;

import android.graphics.Bitmap;

import app.util.SafeApiCallKt;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import ixvelio.app.remove.network.model.AiSkinResponse;
import ixvelio.app.remove.network.model.CustomResult;

import util.Utils;

public final class SkinResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public CustomResult result;
   public int state;
   public final AiSkinViewModel viewModel;

   public SkinResultHandler(AiSkinViewModel vm, Continuation continuation) {
      super(2, continuation);
      this.viewModel = vm;
   }

   public final Continuation create(Object p0, Continuation query) {
      return new SkinResultHandler(this.viewModel, query);
   }

   public final Object invoke(Object p0, Object p1) {
      return ((SkinResultHandler)create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object p0) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AiSkinViewModel vm = this.viewModel;
      MutableStateFlow stateFlow;
      Object value;
      CustomResult task;
      masksReady: {
         failed: {
            // Resumes the state machine at the step stored in this.state.
            switch (this.state) {
               case 0:
                  ResultKt.throwOnFailure(p0);
                  stateFlow = vm.acneMaskFlow;

                  // The loop rereads and retries until compareAndSet succeeds, which is the usual
                  // lock-free write; the new value does not depend on the old one.
                  do {
                     value = stateFlow.getValue();
                  } while(!stateFlow.compareAndSet(value, GetMaskTransform.INSTANCE));

                  ProcessInputImageCoroutine process = new ProcessInputImageCoroutine(vm);
                  // The state is set before the call, so a suspended call resumes in case 1 with
                  // the API result in p0.
                  this.state = 1;
                  p0 = SafeApiCallKt.safeApiCall(process, this);
                  if (p0 == suspended) {
                     return suspended;
                  }
                  break;
               case 1:
                  ResultKt.throwOnFailure(p0);
                  break;
               case 2:
                  ResultKt.throwOnFailure(p0);
                  break failed;
               case 3:
                  // Locals do not survive suspension, so the response saved before rendering is
                  // restored here for the whiten-mask step.
                  task = this.result;
                  ResultKt.throwOnFailure(p0);
                  break masksReady;
               default:
                  throw new IllegalStateException(app.strings.StringConstants.RESUME_BEFORE_INVOKE_MESSAGE);
            }

            task = (CustomResult)p0;
            // A result that is neither Error nor Success returns without touching the flow, which
            // leaves GetMaskTransform in place.
            if (!(task instanceof CustomResult.Error)) {
               if (task instanceof CustomResult.Success) {
                  List faces = ((AiSkinResponse)((CustomResult.Success)task).getData()).getFaces();
                  // Null faces become an empty list, so the renderer returns null and the flow
                  // ends in NoFaceState.
                  List facesList = faces != null ? faces : EmptyList.INSTANCE;
                  this.result = task;
                  this.state = 3;
                  p0 = BuildersKt.withContext(Dispatchers.getIO(), new FaceMaskRenderer(facesList, (Continuation)null, vm), (Continuation)this);
                  if (p0 == suspended) {
                     return suspended;
                  }

                  break masksReady;
               }

               return Unit.INSTANCE;
            }

            // Setting state 2 first means that if emitError suspends, resuming breaks out of the
            // failed block and still writes ErrorState.
            this.state = 2;
            if (vm.emitError(1400, SkinEvent.failure, this) == suspended) {
               return suspended;
            }
         }

         stateFlow = vm.acneMaskFlow;

         do {
            value = stateFlow.getValue();
         } while(!stateFlow.compareAndSet(value, ErrorState.INSTANCE));

         return Unit.INSTANCE;
      }

      Bitmap bitmap = (Bitmap)p0;
      String whitenBase64 = ((AiSkinResponse)((CustomResult.Success)task).getData()).getWhitenMask();
      // The whiten mask is optional. A null string makes the second bitmap in LoadedState null.
      Bitmap customBitmap = whitenBase64 != null ? Utils.decodeImage(whitenBase64) : null;
      // A null rendered bitmap, from no faces or an unreadable size, gives NoFaceState, and any
      // decoded whiten mask is dropped.
      if (bitmap != null) {
         stateFlow = vm.acneMaskFlow;

         do {
            value = stateFlow.getValue();
         } while(!stateFlow.compareAndSet(value, new LoadedState(bitmap, customBitmap)));
      } else {
         stateFlow = vm.acneMaskFlow;

         do {
            value = stateFlow.getValue();
         } while(!stateFlow.compareAndSet(value, NoFaceState.INSTANCE));
      }

      return Unit.INSTANCE;
   }
}
