/*
 * Defers inflating a ViewStub until its content is first needed, then caches whatever the
 * onInflated callback returns as the lazy value. getValue and setVisible(true) share cachedValue,
 * so whichever runs first inflates the stub and the other reuses the cached result. When
 * useAnimation is set, showing and hiding go through an AnimatedVisibilityController built at
 * inflation. Otherwise the inflated view's visibility is switched directly between VISIBLE and
 * GONE. With launchOnAttach, each show cancels the previous job and launches a new ConfigStore
 * coroutine in the supplied scope.
 */
package app.remove.listeners;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.y2_2;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.callbacks.DismissCallback;
import app.callbacks.ModelInitializer;
import app.lazy.LazyBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;


public final class LazyViewStubInflater implements LazyBinding {

    public final ViewStub stub;
    public final ModelInitializer onInflated;
    public final ViewTransition scope;
    public final boolean useAnimation;
    public final DismissCallback onRequestDismissed;
    public final CoroutineScope coroutineScope;
    public final boolean launchOnAttach;
    public final long delayMillis;
    /**
     * Set by inflate and null until then, so visibility calls made before inflation leave the view
     * alone.
     */
    public View inflatedView;
    /**
     * Coroutine from the latest show with launchOnAttach; the next show cancels and replaces it,
     * and it is null when no scope was supplied.
     */
    public Job job;
    /**
     * Holds the onInflated result; a null result leaves this null, so the next getValue or show
     * calls inflate again.
     */
    public Object cachedValue;
    /**
     * Created only when useAnimation is true; stays null otherwise.
     */
    public AnimatedVisibilityController inflatedBinding;

    public LazyViewStubInflater(ViewStub stub, ModelInitializer onInflated, ViewTransitionSpec transitionSpec, boolean useAnimation, DismissCallback onRequestDismissed, CoroutineScope coroutineScope, boolean launchOnAttach, long delayMillis) {
        this.stub = stub;
        this.onInflated = onInflated;
        this.scope = transitionSpec;
        this.useAnimation = useAnimation;
        this.onRequestDismissed = onRequestDismissed;
        this.coroutineScope = coroutineScope;
        this.launchOnAttach = launchOnAttach;
        this.delayMillis = delayMillis;
    }

    // Bits of defaultsMask select default values for the optional arguments.
    public LazyViewStubInflater(ViewStub stub, ModelInitializer onInflated, ViewTransitionSpec transitionSpec, boolean useAnimation, DismissCallback onRequestDismissed, LifecycleCoroutineScopeImpl lifecycleScope, boolean launchOnAttach, int defaultsMask) {
        // Example: defaultsMask 0x88 gives useAnimation false and a 2000 ms delay while the other
        // arguments pass through; with bit 0x80 clear the delay is 0, not 2000. Bits 0x01 to 0x04
        // are not read, so stub, onInflated and transitionSpec are always taken as given.
        this(
                stub, onInflated, transitionSpec,
                (defaultsMask & 8) != 0 ? false : useAnimation,
                (defaultsMask & 0x10) != 0 ? BellaZoViewModel.defaultOnRequestDismissed : onRequestDismissed,
                (defaultsMask & 0x20) != 0 ? null : lifecycleScope,
                (defaultsMask & 0x40) != 0 ? false : launchOnAttach,
                (defaultsMask & 0x80) != 0 ? 2000L : 0L
        );
    }

    /**
     * Records the view and builds the animation controller before the callback runs, so both exist
     * by the time the callers store the returned value in cachedValue.
     */
    public final Object inflate() {
        View inflateStub = stub.inflate();
        inflatedView = inflateStub;

        if (useAnimation) {
            inflatedBinding = new AnimatedVisibilityController(inflateStub, scope);
        }

        return onInflated.invoke(inflateStub);
    }


    public final void setVisible(boolean visible) {
        if (visible) {
            if (cachedValue == null) {
                cachedValue = inflate();
                View view = inflatedView;
                if (view != null) {
                    // Shows at once only when the view is laid out with no layout pending;
                    // otherwise a layout-change listener created with this instance is registered
                    // and nothing is shown here.
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
                        if (useAnimation) {
                            AnimatedVisibilityController binding = inflatedBinding;
                            if (binding != null) {
                                AnimatedVisibilityController.setVisible(binding, true);
                            }
                        } else {
                            View view2 = inflatedView;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        view.addOnLayoutChangeListener(new y2_2(this, 4));
                    }
                }
            } else if (useAnimation) {
                AnimatedVisibilityController binding2 = inflatedBinding;
                if (binding2 != null) {
                    AnimatedVisibilityController.setVisible(binding2, true);
                }
            } else {
                View view3 = inflatedView;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
            }
            // Runs on every show, not only the first, so repeated shows restart the coroutine
            // instead of running copies side by side.
            if (launchOnAttach) {
                Job previousJob = job;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                CoroutineScope launchScope = coroutineScope;
                // Without a coroutine scope no job is started and job is cleared to null.
                job = launchScope != null
                        ? BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigStore(this, null))
                        : null;
            }
        } else if (useAnimation) {
            AnimatedVisibilityController binding = inflatedBinding;
            if (binding != null) {
                AnimatedVisibilityController.setVisible(binding, false);
            }
        } else {
            View view4 = inflatedView;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final Object getValue() {
        // Same single-inflation path as setVisible(true), but the view's visibility is not
        // touched.
        Object obj = cachedValue;
        if (obj == null) {
            obj = inflate();
            cachedValue = obj;
        }
        return obj;
    }

    // The Kotlin callers' form without a delay, which then defaults to 2000 ms.
    public LazyViewStubInflater(ViewStub stub, ModelInitializer onInflated, ViewTransitionSpec transitionSpec, boolean useAnimation, DismissCallback onRequestDismissed, CoroutineScope coroutineScope, boolean launchOnAttach) {
        this(stub, onInflated, transitionSpec, useAnimation, onRequestDismissed, coroutineScope, launchOnAttach, 2000L);
    }
}
