/*
 * Continuation object for RemoveObjectConfigs.load that carries the configs instance plus result
 * and state. On each resumption it stores the resumed value in result, sets the sign bit of state
 * and calls load again with itself.
 */
package app.media.editor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public RemoveObjectConfigs cachedConfigs;
    public FirebaseRemoteConfig source;
    public Object result;
    public final RemoveObjectConfigs configs;
    public int state;

    public ProcessContinuation(RemoveObjectConfigs removeObjectConfigs, Continuation continuation) {
        super(continuation);
        this.configs = removeObjectConfigs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.configs.load(this);
    }
}
