/*
 * Coroutine body that decodes the image at a Uri through the activity's BitmapLoader, saves it to
 * a file and returns that file's Uri. It returns null when decoding or saving fails. It finishes
 * in one step without suspending, and create and invoke build a fresh instance for each launch.
 */
package app.home;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import app.media.editor.BitmapLoader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.remove.screen.home.HomeComposeActivity;

public final class LoadBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeComposeActivity activity;
    public final Uri uri;

    public LoadBitmapCoroutine(HomeComposeActivity homeComposeActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = homeComposeActivity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // A new instance per run carries the same activity and uri with it.
        return new LoadBitmapCoroutine(activity, uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        HomeComposeActivity homeComposeActivity = activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that failure is rethrown before any work
        // starts.
        ResultKt.throwOnFailure(obj);
        try {
            BitmapLoader value = (BitmapLoader)homeComposeActivity.bitmapLoaderState.getValue();
            Uri source = uri;
            value.getClass();
            Bitmap bitmap = BitmapLoader.decodeBitmap(source, Integer.MAX_VALUE);
            // A null decode result ends the run with null, and nothing is saved.
            if (bitmap == null) {
                return null;
            }
            String saveBitmap = BitmapLoader.saveBitmap((BitmapLoader) homeComposeActivity.bitmapLoaderState.getValue(), bitmap, null, null, 6);
            // A null path from saveBitmap gives a null Uri, so the caller receives null.
            Uri fromFile = saveBitmap != null ? Uri.fromFile(new File(saveBitmap)) : null;
            // Recycled after saving, whether or not saveBitmap returned a path.
            bitmap.recycle();
            return fromFile;
        } catch (Exception e) {
            return null;
        }
    }
}
