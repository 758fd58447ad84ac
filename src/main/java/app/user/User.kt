package app.user

import core.AppContext
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import user.UserPreferences

fun isPremiumUser(): Boolean = UserPreferences.isPremium()

/** Whether the remove-object HD enhance is switched on (the editor's toggle). */
fun saveEnhanceEnabled(enabled: Boolean) = UserPreferences.putBoolean(AppContext.get(), "ENHANCE_ENABLED", enabled)

/** Refreshes the user's purchases from the store; with force also when they are already known. */
class RefreshUserTask(private val force: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = GlobalContext.getOrNull()?.getOrNull<SubscriptionRepository>() ?: return
        if (force || !UserPreferences.isPremium()) repository.refresh()
    }
}
