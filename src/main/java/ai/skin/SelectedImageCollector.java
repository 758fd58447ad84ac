package ai.skin;

import android.net.Uri;

import ixvelio.app.remove.screen.aiskin.AiSkinActivity;

import ui.binding.AiSkinBinding;

/**
 * For each emitted Uri, shows that Uri in both the filter view and the plain image view.
 */
public final class SelectedImageCollector extends jl.i_2 implements ql.n_2 {
    public Object uri;
    public final AiSkinActivity activity;

    public SelectedImageCollector(AiSkinActivity activity, hl.f_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        // Each call gets a fresh instance holding its own value, so concurrent values do not share
        // the uri field.
        SelectedImageCollector collector = new SelectedImageCollector(this.activity, completion);
        collector.uri = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SelectedImageCollector) this.create(value, (hl.f_2) continuation)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sa.j_2.L(result);
        Uri uri = (Uri) this.uri;
        AiSkinActivity owner = this.activity;
        // binding is read again for each view. A null binding at either point ends in a
        // NullPointerException if t0 returns.
        AiSkinBinding binding = owner.binding;
        if (binding == null) {
            uj.q1_2.t0("binding");
            throw null;
        } else {
            binding.filterView.setImage(uri);
            AiSkinBinding binding2 = owner.binding;
            if (binding2 == null) {
                uj.q1_2.t0("binding");
                throw null;
            } else {
                binding2.imageView.setImageURI(uri);


                return dl.a0_2.a;
            }
        }
    }
}
