/*
 * Decodes the file at path through BitmapStore.decode and returns the bitmap, or null if decoding
 * throws; BitmapEditor.loadBitmap runs it on the IO dispatcher. invoke makes a fresh copy through
 * create and runs it at once, and a failed incoming result is rethrown before decoding.
 */
package app.media.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapEditor editor;
    public final String path;

    public LoadBitmapCoroutine(BitmapEditor editor, String path, Continuation completion) {
        super(2, completion);
        this.editor = editor;
        this.path = path;
    }

    /**
     * The value argument is ignored; only editor, path and the new completion carry over.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadBitmapCoroutine(this.editor, this.path, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            String path = this.path;
            return BitmapStore.decode(path);
        } catch (Exception e) {
            return null;
        }
    }
}
