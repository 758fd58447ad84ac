package ixvelio.app.remove.screen.picker

import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.karumi.dexter.Dexter

/**
 * Works out which media permissions the image pickers need on the running Android version and
 * asks for them through Dexter; the image counterpart of VideoPermissionRequester.
 */
class PermissionChecker(val activity: FragmentActivity) {

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == 0

    /** True when every permission of [requiredPermissions] is granted. */
    fun hasAllPermissions(): Boolean = requiredPermissions().all { granted(it) }

    /** Android 14+: the user allowed selected photos only, not the whole library. */
    fun hasPartialMediaAccess(): Boolean =
        Build.VERSION.SDK_INT >= 34 && granted(USER_SELECTED) && !granted(READ_IMAGES)

    /** Full or partial access: either way there are images to list. */
    fun hasAnyAccess(): Boolean = hasAllPermissions() || hasPartialMediaAccess()

    /**
     * Reports true without asking when everything is granted, or when partial access is accepted
     * and present. Otherwise Dexter asks for the full list and reports what the user chose.
     */
    fun requestPermissions(callback: (Boolean) -> Unit, allowPartial: Boolean) {
        if (!hasAllPermissions() && (!allowPartial || !hasPartialMediaAccess())) {
            Dexter.withContext(activity)
                .withPermissions(requiredPermissions())
                .withListener(PermissionsListener(0, this, callback))
                .check()
        } else {
            callback(true)
        }
    }

    companion object {
        private const val READ_IMAGES = "android.permission.READ_MEDIA_IMAGES"
        private const val USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

        @JvmStatic
        fun requiredPermissions(): List<String> = when {
            Build.VERSION.SDK_INT >= 34 -> listOf(READ_IMAGES, USER_SELECTED)
            Build.VERSION.SDK_INT >= 33 -> listOf(READ_IMAGES)
            else -> listOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
    }
}
