package categories

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/** Whether the category is the featured one (its type says so). */
fun MelvoVanHomeTemplateCategory.isFeatured(): Boolean = type.equals("featured", ignoreCase = true)
