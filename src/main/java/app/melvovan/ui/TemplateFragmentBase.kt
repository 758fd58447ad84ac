/*
 * Holds one deferred pro-only action and runs it after the premium screen returns, but only if the
 * user is premium by then.
 */
package app.melvovan.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import user.UserPreferences

/** A screen of template categories; a pro-only action waits in [pendingProAction] for premium. */
abstract class TemplateFragmentBase : Fragment() {
    var pendingProAction: (() -> Unit)? = null
    val premiumPlanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The action is cleared whether or not it ran, so a later return from the premium screen
        // never replays it.
        if (UserPreferences.isPremium()) pendingProAction?.invoke()
        pendingProAction = null
    }

    abstract fun showCategories(list: List<*>)
}
