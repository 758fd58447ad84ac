/*
 * Activity-result callback for VideoEnhancerEditorActivity whose kind picks one of two reactions;
 * neither reads the returned result code or data. Kind 0 refreshes the duration limit when the
 * user is premium, and any other kind hands the trimmer the video it already holds.
 */
package app.enhance;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import user.UserPreferences;

import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity;
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEditorResultListener implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final VideoEnhancerEditorActivity activity;

    /**
     * kind 0 selects the premium check; every other value selects the trimmer reload.
     */
    public VideoEditorResultListener(VideoEnhancerEditorActivity videoEnhancerEditorActivity, int kind) {
        this.kind = kind;
        this.activity = videoEnhancerEditorActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        VideoEnhancerEditorActivity videoEnhancerEditorActivity = this.activity;
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(videoEnhancerEditorActivity, "this$0");
                // For users who are not premium the limit is left as it is.
                if (UserPreferences.isPremium()) {
                    videoEnhancerEditorActivity.updateDurationLimit();
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(videoEnhancerEditorActivity, "this$0");
                VideoTrimmerView videoTrimmerView = videoEnhancerEditorActivity.getBinding().videoTrimmer;
                Uri uri = videoTrimmerView.videoUri;
                // Passes the trimmer its current Uri again; when no video is set, the result is
                // ignored.
                if (uri != null) {
                    videoTrimmerView.setVideoUri(uri);
                    return;
                }
                return;
        }
    }
}
