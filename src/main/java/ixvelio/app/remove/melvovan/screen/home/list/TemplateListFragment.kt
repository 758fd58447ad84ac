package ixvelio.app.remove.melvovan.screen.home.list

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableSharedFlow

/** A list of templates; [eventBus] tells its listeners that the list is reloaded. */
open class TemplateListFragment : Fragment() {
    val eventBus = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Reloads the list; the screens that show templates override it. */
    open fun refresh() = Unit
}
