/*
 * Routes clicks on the video picker's views to the activity by an action code fixed at
 * construction. Code 0 toggles the album list, 1 hides it, 2 acts as a back press, and any other
 * code opens the update permission dialog.
 */
package ixvelio.app.remove.screen.video.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import ixvelio.app.remove.screen.picker.DialogLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPickerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPickerActivity activity;

    public VideoPickerClickListener(VideoPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The list's shown state is read from layoutAlbum's visibility rather than from a
                // separate flag.
                View layoutAlbum = activity.getBinding().layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(layoutAlbum, "layoutAlbum");
                // Toggles the album list: a shown list is hidden and a hidden one is shown.
                activity.showAlbumList(!(layoutAlbum.getVisibility() == View.VISIBLE));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the list without checking its current state, so a click on an already
                // hidden list does nothing visible.
                activity.showAlbumList(false);
                return;
            }
            case 2: {
                VideoPickerActivity videoPickerActivity = activity;
                Intrinsics.checkNotNullParameter(videoPickerActivity, "this$0");
                // Goes through onBackPressed so the activity's own back handling also applies to
                // this button.
                videoPickerActivity.onBackPressed();
                return;
            }
            default: {
                VideoPickerActivity videoPickerActivity2 = activity;
                Intrinsics.checkNotNullParameter(videoPickerActivity2, "$this_runCatching");
                DialogLauncher dialogLauncher = UpdatePermissionDialog.Companion;
                FragmentManager supportFragmentManager = videoPickerActivity2.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // Shows the dialog through the support fragment manager and passes a
                // VideoPickerCallback built with action 2.
                dialogLauncher.show(videoPickerActivity2, supportFragmentManager, new VideoPickerCallback(videoPickerActivity2, 2));
            }
        }
    }
}
