package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.editor2.BaseActivity;

import binding.FragmentEditBackgroundBinding;

import uj.q1_2;

/**
 * Coroutine body that starts a loading phase with an optional title. BlockViewHider undoes the
 * view part.
 */
public final class LoadingMessageShower extends jl.i_2 implements ql.n_2 {
    public final Integer $messageRes;
    public final EditBackgroundFragment this$0;

    public LoadingMessageShower(Integer num, EditBackgroundFragment editBackgroundFragment, hl.f_2 continuation) {
        super(2, continuation);
        this.$messageRes = num;
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new LoadingMessageShower(this.$messageRes, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadingMessageShower loadingMessageShower = (LoadingMessageShower) create((ho.e0_2) obj, (hl.f_2) obj2);
        dl.a0_2 unit = dl.a0_2.a;
        loadingMessageShower.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseActivity baseActivity;
        String str;
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        // A null messageRes yields an empty title rather than a null one. For example, null gives
        // "".
        if (this.$messageRes != null) {
            str = this.this$0.getString(this.$messageRes.intValue());
        } else {
            str = null;
        }
        // Covers getString returning null as well, so showLoadingTitle never receives null.
        if (str == null) {
            str = "";
        }
        // A null or non-BaseActivity host skips the title but still blocks the view below.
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
        q1_2.p(fragmentEditBackgroundBinding);
        View blockView = fragmentEditBackgroundBinding.blockView;
        q1_2.r(blockView, "blockView");
        // 0 is View.VISIBLE. The block view stays up until BlockViewHider sets it to GONE.
        blockView.setVisibility(0);
        return dl.a0_2.a;
    }
}
