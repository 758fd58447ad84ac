package app.enhance;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import billing.BillingState;

import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity;
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView;

import uj.q1_2;

public final class VideoEditorResultListener implements ActivityResultCallback {
    public final int kind;
    public final VideoEnhancerEditorActivity activity;

    public VideoEditorResultListener(VideoEnhancerEditorActivity videoEnhancerEditorActivity, int kind) {
        this.kind = kind;
        this.activity = videoEnhancerEditorActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        VideoEnhancerEditorActivity videoEnhancerEditorActivity = this.activity;
        switch (this.kind) {
            // The result itself is ignored; only the current premium state decides.
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultValue = VideoEnhancerEditorActivity.DEFAULT_VALUE;
                q1_2.s(videoEnhancerEditorActivity, "this$0");
                // Non-premium users keep the existing duration limit.
                if (BillingState.isPremium()) {
                    videoEnhancerEditorActivity.updateDurationLimit();
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int defaultValue2 = VideoEnhancerEditorActivity.DEFAULT_VALUE;
                q1_2.s(videoEnhancerEditorActivity, "this$0");
                VideoTrimmerView videoTrimmerView = videoEnhancerEditorActivity.getBinding().videoTrimmerView;
                // Re-applies the trimmer's current uri to reload it. Nothing happens when no video
                // is loaded.
                Uri uri = videoTrimmerView.videoUri;
                if (uri != null) {
                    videoTrimmerView.setVideoUri(uri);
                    return;
                }
                return;
        }
    }
}
