package ixvelio.app.remove.melvovan.data

import ixvelio.app.remove.melvovan.data.template.Template

/** A template category of the template list: its templates and the canvas ratio they share. */
data class MelvoVanHomeTemplateCategory(
    val id: String = "",
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val templates: List<Template>? = null,
    val nextPage: String? = null,
    val ratio: Float? = null,
) {
    /** The category's templates, under the name the background generation reads them by. */
    val items: List<Template>? get() = templates
}
