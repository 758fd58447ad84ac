/*
 * Saves one bitmap as PNG through BitmapStore.saveBitmap and returns whatever that call returns;
 * BitmapEditor.compressBitmap runs it on the IO dispatcher. invoke makes a fresh copy through
 * create and runs it at once.
 */
package app.media.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

public final class CompressBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapEditor editor;
    public final Bitmap bitmap;
    public final String fileName;

    public CompressBitmapCoroutine(BitmapEditor editor, Bitmap bitmap, String fileName, Continuation completion) {
        super(2, completion);
        this.editor = editor;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CompressBitmapCoroutine(this.editor, this.bitmap, this.fileName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CompressBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unlike the other bitmap coroutines here, there is no try block, so an exception from
        // saveBitmap reaches the caller of withContext rather than turning into null.
        ResultKt.throwOnFailure(result);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        return BitmapStore.saveBitmap(this.bitmap, this.fileName, format);
    }
}
