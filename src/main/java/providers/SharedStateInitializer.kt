package providers

import ads.AdManager
import org.koin.core.context.GlobalContext

/** The ad gate a screen shares with its parts (kind 5: BaseActivity's). */
class SharedStateInitializer(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = GlobalContext.get().get<AdManager>()
}
