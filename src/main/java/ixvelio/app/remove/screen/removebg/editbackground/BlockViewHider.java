package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.editor2.BaseActivity;

import binding.FragmentEditBackgroundBinding;

import uj.q1_2;

/**
 * Coroutine body that ends a loading phase. It pairs with LoadingMessageShower, which shows the
 * same blockView.
 */
public final class BlockViewHider extends jl.i_2 implements ql.n_2 {
    public final EditBackgroundFragment this$0;

    public BlockViewHider(EditBackgroundFragment editBackgroundFragment, hl.f_2 continuation) {
        super(2, continuation);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new BlockViewHider(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BlockViewHider blockViewHider = (BlockViewHider) create((ho.e0_2) obj, (hl.f_2) obj2);
        dl.a0_2 unit = dl.a0_2.a;
        blockViewHider.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseActivity baseActivity;
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        // The activity may be null or not a BaseActivity. In that case only the block view is
        // hidden.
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
        q1_2.p(fragmentEditBackgroundBinding);
        View blockView = fragmentEditBackgroundBinding.blockView;
        q1_2.r(blockView, "blockView");
        // 8 is View.GONE.
        blockView.setVisibility(8);
        return dl.a0_2.a;
    }
}
