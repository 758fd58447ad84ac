package wq

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import intents.PremiumIntents
import ixvelio.app.remove.R

/** Shown when no rewarded ad is loaded: upgrade (the premium screen) or close. */
class UpgradeDialog {
    /** [onClose] runs when the dialog is closed without upgrading. */
    fun show(activity: Activity, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.upgrade_dialog_message)
            .setPositiveButton(R.string.upgrade_dialog_upgrade) { _, _ ->
                activity.startActivity(PremiumIntents.createIntent(activity, "editor_preview_upgrade"))
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onClose() }
            .setOnCancelListener { onClose() }
            .show()
    }
}
