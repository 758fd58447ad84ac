package app.enhance;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;

import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.video.enhance.worker.BellaZoClearWorker;

import app.editor2.PremiumViewModel;

public class BellaZoClearScheduler extends PremiumViewModel {
    public final void clearCache() {
        Context context = this.context;
        // Clearing is handed to a one-time BellaZoClearWorker request instead of being done
        // here. Each call builds a new request.
        androidx.work.WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(BellaZoClearWorker.class).build());
    }

    public BellaZoClearScheduler(BitmapLoader mediaRepository, SubscriptionRepository repository, Context context, PreferenceStore preferenceStore) {
        super(mediaRepository, repository, context, preferenceStore);
    }
}
