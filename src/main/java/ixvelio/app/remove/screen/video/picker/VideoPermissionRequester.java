/*
 * Works out which storage or media read permissions the video picker needs on the running Android
 * version, checks whether they are held, and asks for missing ones through Dexter.
 * requestPermissions is the entry point. It calls the callback with true at once when every
 * required permission is granted, or, if partial access is allowed, when the user granted selected
 * media only. Otherwise Dexter shows the request, and a PermissionsListener built with this
 * requester and the callback handles the outcome.
 */
package ixvelio.app.remove.screen.video.picker;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

import java.util.List;

import ixvelio.app.remove.screen.picker.PermissionsListener;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPermissionRequester {
    public final FragmentActivity activity;

    public VideoPermissionRequester(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * API 34 and up need READ_MEDIA_VIDEO plus READ_MEDIA_VISUAL_USER_SELECTED, API 33 needs
     * READ_MEDIA_VIDEO alone, and older versions need the external storage pair; for example, on
     * API 33 the list has one entry.
     */
    public static List<String> getRequiredPermissions() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 34) {
            return CollectionsKt.listOf(new String[]{
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            });
        } else if (i >= 33) {
            return CollectionsKt.listOf("android.permission.READ_MEDIA_VIDEO");
        } else {
            return CollectionsKt.listOf(new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            });
        }
    }

    public final boolean arePermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            // 0 is PackageManager.PERMISSION_GRANTED. The first missing permission ends the check
            // with false, so on API 34 a selected-media-only grant fails here because
            // READ_MEDIA_VIDEO is not held.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                return false;
            }
        }

        return true;
    }

    // Android 14+: the user granted access to selected media only, not to all images and videos.
    public final boolean hasPartialMediaAccess() {
        // Below API 34 the selected-media permission does not exist, so partial access is reported
        // as false.
        if (Build.VERSION.SDK_INT < 34) return false;
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0
                && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != 0
                && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") != 0;
    }

    public final void requestPermissions(Function1 callback, boolean alllowPartial) {
        // Prompts only when permissions are missing and partial access is either not accepted or
        // not the current grant; for example, with alllowPartial true and only selected media
        // granted, the callback gets true without a prompt.
        if (!arePermissionsGranted() && (!alllowPartial || !hasPartialMediaAccess())) {
            Dexter.withContext(activity)
                    .withPermissions(getRequiredPermissions())
                    .withListener(new PermissionsListener(1, this, callback))
                    .check();
        } else callback.invoke(true);
    }
}
