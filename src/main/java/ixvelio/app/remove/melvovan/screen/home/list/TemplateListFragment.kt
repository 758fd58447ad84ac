package ixvelio.app.remove.melvovan.screen.home.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.preview.customview.TemplateEpoxyController
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A list of templates: those of the "categories" argument, in a grid. A picked one is the screen's
 * result ("selectedTemplate"). [eventBus] tells its listeners that the list is reloaded.
 */
open class TemplateListFragment : Fragment() {
    val eventBus = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val categories = requireArguments().get("categories") as? List<*> ?: emptyList<Any>()
        val controller = TemplateEpoxyController()
        controller.templates = categories.flatMap { (it as? MelvoVanHomeTemplateCategory)?.templates ?: listOfNotNull(it as? Template) }
        controller.callback = { template ->
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("selectedTemplate", template))
            requireActivity().finish()
        }
        return EpoxyRecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 3)
            setController(controller)
        }
    }

    /** Reloads the list; the screens that show templates override it. */
    open fun refresh() = Unit
}
