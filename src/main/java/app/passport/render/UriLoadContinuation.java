/*
 * Holds the state of a suspended PassportRenderer.loadFromUri call. Besides the uri and a current
 * item, it keeps an Iterator and two collections, so their positions survive a suspension.
 */
package app.passport.render;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class UriLoadContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Uri uri;
    public EnhancerPremiumCallbackSource item;
    public Collection items;
    public Iterator iterator;
    public Collection pending;
    public boolean flag;
    public Object result;
    public int resultState;

    public final PassportRenderer owner;

    public UriLoadContinuation(PassportRenderer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and sets the top bit of resultState. loadFromUri is called again
        // with null and false for its ordinary arguments, making these fields the only carrier of
        // its inputs.
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.loadFromUri(null, null, null, false, this);
    }
}
