/*
 * Builds intents that open one fragment alone inside ContainerFragmentActivity. The fragment goes
 * as its class name and its arguments as a Bundle extra; null args are put as a null extra.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ixvelio.app.remove.base.ContainerFragmentActivity

object FragmentIntents {
    /** An intent that opens [fragment] with [args] alone on a ContainerFragmentActivity. */
    @JvmStatic
    fun create(context: Context, fragment: Class<out Fragment>, args: Bundle?): Intent =
        Intent(context, ContainerFragmentActivity::class.java)
            .putExtra(ContainerFragmentActivity.EXTRA_FRAGMENT, fragment.name)
            .putExtra(ContainerFragmentActivity.EXTRA_ARGS, args)
}
