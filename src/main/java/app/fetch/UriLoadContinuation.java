/*
 * Carries a Loader's saved uri, key, indexes and resumed value between suspended calls to loadUri.
 */
package app.fetch;

import android.net.Uri;

import hl.f_2;
import jl.c_2;

public final class UriLoadContinuation extends c_2 {
    public int offset;
    public final Loader delegate;
    public String key;
    public Loader source;
    public Object result;
    public int state;
    public Uri uri;
    public int index;

    public UriLoadContinuation(Loader delegate, f_2 continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Re-enters loadUri with null arguments, passing this object so the loader can read the
        // stored result.
        return this.delegate.loadUri(null, null, this);
    }
}
