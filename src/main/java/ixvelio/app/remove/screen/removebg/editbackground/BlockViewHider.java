/*
 * Coroutine body that ends a busy state on the edit-background screen. It dismisses the host
 * activity's loading indicator and hides the fragment's block view. It is the counterpart of
 * LoadingMessageShower, which shows both, so every show needs a matching hide or the screen stays
 * blocked. The body never suspends, so it runs to the end in one call.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.editor2.BaseActivity;

import databinding.FragmentEditBackgroundBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BlockViewHider extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment this$0;

    public BlockViewHider(EditBackgroundFragment editBackgroundFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BlockViewHider(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body directly. The
        // scope argument is only cast and is not otherwise used.
        BlockViewHider blockViewHider = (BlockViewHider) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        blockViewHider.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseActivity baseActivity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The activity may be null or not a BaseActivity. In either case the dismissal is skipped,
        // but the block view is still hidden below.
        FragmentActivity activity = this.this$0.getActivity();
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }
        if (baseActivity != null) {
            baseActivity.dismissLoading();
        }
        FragmentEditBackgroundBinding fragmentEditBackgroundBinding = this.this$0.binding;
        // Throws if the fragment's binding is null, so this must run only while the fragment's
        // view binding is set.
        Intrinsics.checkNotNull(fragmentEditBackgroundBinding);
        View blockView = fragmentEditBackgroundBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
        blockView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
