package app.enhance;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;

import data.MediaRepository;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.video.enhance.worker.BellaZoClearWorker;

import app.editor2.PremiumViewModel;

public final class BellaZoClearScheduler extends PremiumViewModel {
    @Override
    public final void clearCache() {
        Context context = this.context;
        // Clearing is handed to a one-time BellaZoClearWorker request instead of being done
        // here. Each call builds a new request.
        l7.a0_2.b(context).a(new OneTimeWorkRequest.Builder(BellaZoClearWorker.class).build());
    }

    public BellaZoClearScheduler(MediaRepository mediaRepository, SubscriptionRepository repository, Context context, PreferenceStore preferenceStore) {
        super(mediaRepository, repository, context, preferenceStore);
    }
}
