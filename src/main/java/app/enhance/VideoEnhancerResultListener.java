/*
 * Result listener for VideoEnhancerActivity covering both activity results and fragment results.
 * An activity result with code RESULT_OK runs the pending action that EnhancerPremiumCallback
 * stored in the activity's job field, then clears it. For fragment results, kind 1 reads a
 * BellaZoTask from the bundle and passes it to the view model, while every other kind finishes the
 * activity.
 */
package app.enhance;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import ixvelio.app.remove.network.model.BellaZoTask;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEnhancerResultListener implements ActivityResultCallback<ActivityResult>, FragmentResultListener {
    public final int kind;
    public final VideoEnhancerActivity activity;

    public VideoEnhancerResultListener(VideoEnhancerActivity videoEnhancerActivity, int kind) {
        this.kind = kind;
        this.activity = videoEnhancerActivity;
    }

    /**
     * Runs the same way for every kind, because kind is not checked here.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        VideoEnhancerActivity videoEnhancerActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoEnhancerActivity, "this$0");
        // -1 is Activity.RESULT_OK; on any other code this method leaves job untouched.
        if (activityResult.getResultCode() == -1) {
            kotlin.jvm.functions.Function0 pendingAction = videoEnhancerActivity.job;
            if (pendingAction != null) {
                pendingAction.invoke();
            }
            videoEnhancerActivity.job = null;
        }
    }

    @Override // androidx.fragment.app.g1_2
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                // A bundle with no task under "data" is ignored; a completed task also triggers
                // downloadResult after the update.
                BellaZoTask bellaZoTask = (BellaZoTask) bundle.getParcelable("data");
                if (bellaZoTask != null) {
                    VideoEnhancerActivity videoEnhancerActivity = this.activity;
                    videoEnhancerActivity.getViewModel().updateTask(bellaZoTask);
                    if (bellaZoTask.isCompleted()) {
                        videoEnhancerActivity.getViewModel().downloadResult();
                        return;
                    }
                    return;
                }
                return;
            // Kind 0 lands here too, so it finishes the activity whatever the request key or
            // bundle holds.
            default:
                VideoEnhancerActivity videoEnhancerActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(videoEnhancerActivity2, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                videoEnhancerActivity2.finish();
                return;
        }
    }
}
