/*
 * Coroutine body that copies the content behind a Uri into a new temp file and returns that file,
 * or null when the copy throws an Exception. It works on the scheduler's context, clears its busy
 * flag first and calls resetState once the copy is done, whether it succeeded or not. invoke makes
 * a fresh instance through create and runs invokeSuspend on it, so each call gets its own
 * instance.
 */
package app.enhance;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import util.TempFileFactory;

public final class CopyUriToFileSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Uri $uri;
    public final BellaZoClearScheduler $this_copyUriToFile;

    public CopyUriToFileSuspend(BellaZoClearScheduler bellaZoClearScheduler, Uri uri, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 interface: a scope and a continuation.
        super(2, continuation);
        this.$this_copyUriToFile = bellaZoClearScheduler;
        this.$uri = uri;
    }

    @Override // jl.i_2
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CopyUriToFileSuspend(this.$this_copyUriToFile, this.$uri, continuation);
    }

    @Override // ql.n_2
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast here; create ignores it, and the body runs with Unit as its
        // input.
        return ((CopyUriToFileSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // jl.i_2
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this resumption carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        BellaZoClearScheduler bellaZoClearScheduler = this.$this_copyUriToFile;
        bellaZoClearScheduler.setBusy(false);
        Context context = bellaZoClearScheduler.context;
        Uri uri = this.$uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(context, "context");
        File file = null;
        try {
            File tempFile = TempFileFactory.createTempFile(context);
            // A null stream skips the copy, yet the empty temp file is still returned.
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    try {
                        kotlin.io.ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Throwable th) {
                        // Closes the output with the error attached and rethrows; an Exception
                        // lands in the catch below and yields null.
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                } finally {
                    openInputStream.close();
                }
            }
            file = tempFile;
        } catch (Exception e) {
            // A failed copy yields no file
        }
        // Reached after success and after a caught Exception; other Throwables propagate and skip
        // this call.
        bellaZoClearScheduler.resetState();
        return file;
    }
}
