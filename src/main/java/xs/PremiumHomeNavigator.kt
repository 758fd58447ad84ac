package xs

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity

/** Opens home from the premium plan's view model, which holds the application context only. */
class PremiumHomeNavigator(private val context: Context) {
    fun openHome() {
        context.startActivity(Intent(context, HomeComposeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
