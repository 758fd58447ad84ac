package ixvelio.app.remove.screen.removebg.editbackground

import ixvelio.app.remove.data.PhotoBackground

/** A tab of the background editor: preset colours, or photos (remote ones, or the user's uploads). */
sealed class BackgroundCategory {
    abstract val name: String

    /** The tab's title. */
    val title: String get() = name
}

data class ColorCategory(override val name: String, val colors: List<String>) : BackgroundCategory()

data class ImageCategory(
    override val name: String,
    val photoBackgrounds: List<PhotoBackground>,
    val isUploadedCategory: Boolean
) : BackgroundCategory() {
    /** The upload tab offers the picker. */
    val showPicker: Boolean get() = isUploadedCategory
    val photos: List<PhotoBackground> get() = photoBackgrounds
}
