package mu

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment

/** The templates of one category; [category] is the category shown. */
open class TemplateCategoryFragment : TemplateListFragment() {
    var category: MelvoVanHomeTemplateCategory? = null
}
