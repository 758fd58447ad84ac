/*
 * Handles the upload tap on the edit-background screen by opening the image picker for the owning
 * fragment, then logging an analytics event. The picker is started through the fragment's own
 * launcher, so any chosen image comes back to the fragment and not to this callback.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundUploadAction implements EditBackgroundCallback {
    public final EditBackgroundFragment this$0;

    public BackgroundUploadAction(EditBackgroundFragment editBackgroundFragment) {
        this.this$0 = editBackgroundFragment;
    }

    /**
     * The intent carries two extras that the picker activity reads. The launch goes through the
     * fragment's launcher rather than startActivity, so the fragment can receive the result.
     */
    public final void onUploadClick() {
        int i = EditBackgroundFragment.stableMarker;
        EditBackgroundFragment editBackgroundFragment = this.this$0;
        editBackgroundFragment.getClass();
        int i2 = RemoveBackgroundImagePickerActivity.stableMarker;
        Context requireContext = editBackgroundFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        Intent intent = new Intent(requireContext, RemoveBackgroundImagePickerActivity.class);
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        editBackgroundFragment.getPickImageLauncher().launch(intent);
        Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }
}
