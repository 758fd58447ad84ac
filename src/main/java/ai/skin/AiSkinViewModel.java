package ai.skin;

import android.content.Context;
import android.net.Uri;

import app.editor2.QuotaAwareViewModel;

import app.media.editor.BitmapLoader;

import ko.c2_2;
import ko.k1_2;
import ko.p1_2;
import ko.s1_2;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

import uj.k0;

public final class AiSkinViewModel extends QuotaAwareViewModel {

    public final k1_2 uiState2;
    public final c2_2 acneMaskFlow;
    public final c2_2 whiteningMaskFlow;

    public AiSkinViewModel(BitmapLoader loader, SubscriptionRepository repository, Context context, PreferenceStore preferenceStore) {
        super(loader, repository, context, preferenceStore);
        this.uiState2 = uj.b0_2.V(new ko.l_2(new EmitOutputUriCoroutine(this, null)), com.facebook.appevents.k_2.w(this), s1_2.a, Uri.EMPTY);
        // The acne flow starts from LoadingState, which is a MaskState.
        this.acneMaskFlow = p1_2.c(LoadingState.INSTANCE);
        // The whitening flow starts from IdleState, which is a ResultState. The two flows carry
        // different state families.
        this.whiteningMaskFlow = p1_2.c(IdleState.INSTANCE);
        k0.W(com.facebook.appevents.k_2.w(this), null, 0, new SkinResultHandler(this, null), 3);
    }

    @Override
    public final String getTitle() {
        return "ai_skin";
    }
}
