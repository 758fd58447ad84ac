package app.enhance;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import uj.q1_2;

import app.media.editor.TempFileFactory;

/**
 * Copies the content at $uri into a new temp file and returns that File, or null.
 */
public final class CopyUriToFileSuspend extends jl.i_2 implements ql.n_2 {
    public final Uri $uri;
    public final BellaZoClearScheduler $this_copyUriToFile;

    public CopyUriToFileSuspend(BellaZoClearScheduler bellaZoClearScheduler, Uri uri, hl.f_2 continuation) {
        super(2, continuation);
        this.$this_copyUriToFile = bellaZoClearScheduler;
        this.$uri = uri;
    }

    @Override // jl.i_2
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new CopyUriToFileSuspend(this.$this_copyUriToFile, this.$uri, continuation);
    }

    @Override // ql.n_2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so one instance is never run twice.
        return ((CopyUriToFileSuspend) create((ho.e0_2) obj, (hl.f_2) obj2)).invokeSuspend(dl.a0_2.a);
    }

    @Override // jl.i_2
    public final Object invokeSuspend(Object obj) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        BellaZoClearScheduler bellaZoClearScheduler = this.$this_copyUriToFile;
        // Busy is cleared before the copy starts. resetState runs after it, on both success and
        // failure.
        bellaZoClearScheduler.setBusy(false);
        Context context = bellaZoClearScheduler.context;
        Uri uri = this.$uri;
        q1_2.s(uri, "uri");
        q1_2.s(context, "context");
        File file = null;
        try {
            // The temp file is created before the stream opens. A failure in opening or copying
            // still leaves file null.
            File tempFile = TempFileFactory.createTempFile(context);
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    uj.k0.t(openInputStream, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Throwable th) {
                    q1_2.v(fileOutputStream, th);
                    throw th;
                }
                q1_2.v(fileOutputStream, null);
                openInputStream.close();
            }
            // When the resolver gives no stream, the temp file is returned empty.
            file = tempFile;
        } catch (Exception e) {
            // A failed copy yields no file
        }
        bellaZoClearScheduler.resetState();
        return file;
    }
}
