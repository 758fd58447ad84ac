package ixvelio.app.remove.melvovan.data

/** One page of template categories (GET api/templates/v1/categories). */
data class MelvoVanHomeCategoryResponse(val data: List<MelvoVanHomeTemplateCategory>? = null)
