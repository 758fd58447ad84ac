/*
 * Coroutine body that writes a bitmap through the view model's bitmap loader and turns the
 * returned file path into a file Uri. create and invoke let it run as a two-argument suspend
 * lambda. CropViewModel skips both and calls invokeSuspend directly.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import app.media.editor.BitmapLoader;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadCropImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Bitmap bitmap;

  public final CropViewModel viewModel;

  public LoadCropImageCoroutine(CropViewModel cropViewModel, Bitmap bitmap, Continuation continuation) {
    super(2, continuation);
    this.viewModel = cropViewModel;
    this.bitmap = bitmap;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new LoadCropImageCoroutine(this.viewModel, this.bitmap, continuation);
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    return ((LoadCropImageCoroutine)this.create(((CoroutineScope)scope), (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the resumed value carries a failure, it is rethrown before any saving starts.
    ResultKt.throwOnFailure(result);
    Uri uri = null;
    try {
      // A null path or any exception leaves uri null, so the caller sees a failed save as a null
      // result and never as a thrown error.
      String path = BitmapLoader.saveBitmap(this.viewModel.getBitmapHandler(), this.bitmap, null, null, 6);
      if(path != null) {
        uri = Uri.fromFile(new File(path));
      }
    }
    catch(Exception ignored) {
    }

    return uri;
  }
}
