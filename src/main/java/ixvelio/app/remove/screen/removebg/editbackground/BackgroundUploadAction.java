package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import uj.q1_2;

/**
 * Upload button handler for the edit-background screen.
 */
public final class BackgroundUploadAction implements EditBackgroundCallback {
    public final EditBackgroundFragment this$0;

    public BackgroundUploadAction(EditBackgroundFragment editBackgroundFragment) {
        this.this$0 = editBackgroundFragment;
    }

    public final void onUploadClick() {
        int i = EditBackgroundFragment.stableMarker;
        EditBackgroundFragment editBackgroundFragment = this.this$0;
        editBackgroundFragment.getClass();
        int i2 = RemoveBackgroundImagePickerActivity.stableMarker;
        Context requireContext = editBackgroundFragment.requireContext();
        q1_2.r(requireContext, "requireContext(...)");
        Intent intent = new Intent(requireContext, RemoveBackgroundImagePickerActivity.class);
        // The picker is opened in remove-background mode and asked to send its result back.
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        // The picked image arrives through the fragment's pickImageLauncher. The analytics event
        // is logged only after the launch.
        editBackgroundFragment.pickImageLauncher.a(intent);
        Bundle bundle = new Bundle();
        oe.a_2.a().a.zzy("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }
}
