/*
 * Coroutine body that puts the edit-background screen into a busy state. It shows the host
 * activity's loading title and makes the fragment's block view visible. The optional message is
 * resolved from a string resource. The body never suspends, and BlockViewHider undoes both
 * effects.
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

public final class LoadingMessageShower extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Optional string resource id for the loading title. A null value leads to an empty title.
     */
    public final Integer $messageRes;
    public final EditBackgroundFragment this$0;

    public LoadingMessageShower(Integer num, EditBackgroundFragment editBackgroundFragment, Continuation continuation) {
        super(2, continuation);
        this.$messageRes = num;
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadingMessageShower(this.$messageRes, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadingMessageShower loadingMessageShower = (LoadingMessageShower) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadingMessageShower.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseActivity baseActivity;
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null resource id still shows the loading indicator, just with an empty string. The
        // call is not skipped.
        if (this.$messageRes != null) {
            str = this.this$0.getString(this.$messageRes.intValue());
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        // A null activity, or one that is not a BaseActivity, skips the title but still blocks the
        // view below.
        FragmentActivity activity = this.this$0.getActivity();
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }
        if (baseActivity != null) {
            baseActivity.showLoadingTitle(str);
        }
        FragmentEditBackgroundBinding fragmentEditBackgroundBinding = this.this$0.binding;
        // Throws if the fragment's binding is null, so this must run only while the binding is
        // set.
        Intrinsics.checkNotNull(fragmentEditBackgroundBinding);
        View blockView = fragmentEditBackgroundBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
        // The block view stays up until BlockViewHider sets it to GONE.
        blockView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
