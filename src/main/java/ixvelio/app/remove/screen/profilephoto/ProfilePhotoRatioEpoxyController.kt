/*
 * Lists the remote-config profile-photo ratios as ratio cells. All three properties are
 * ColorControllerProperty delegates, so setting the ratios, the selection or the callback rebuilds
 * the models.
 */
package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController
import core.RemoteConfig
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import ixvelio.app.remove.screen.removebg.crop.CustomCropRatio
import ixvelio.app.remove.screen.removebg.crop.RatioItemViewModel

/**
 * The background ratios of the profile photo (PROFILE_PHOTO_CONFIG), the first one selected; a
 * tap selects a ratio and hands it to [callbacks].
 */
class ProfilePhotoRatioEpoxyController : EpoxyController() {
    var ratios: List<ProfilePhotoRatio> by ColorControllerProperty(RemoteConfig.profilePhotoConfig().ratios.orEmpty(), this, 2)

    /**
     * Declared after ratios so it can start as their first entry; it is null when the config has
     * no ratios.
     */
    var selectedItem: ProfilePhotoRatio? by ColorControllerProperty(ratios.firstOrNull(), this, 0)

    var callbacks: ((ProfilePhotoRatio) -> Unit)? by ColorControllerProperty(null, this, 1)

    override fun buildModels() {
        ratios.forEach { ratio ->
            RatioItemViewModel().apply {
                // The id is the ratio text, such as "3:4".
                id("${ratio.width}:${ratio.height}")
                this.ratio = CustomCropRatio(ratio.width, ratio.height)
                assignedFields.set(0)
                itemSelected = ratio == selectedItem
                // Setting selectedItem rebuilds the models, so the mark moves before callbacks
                // runs.
                clickListener = android.view.View.OnClickListener {
                    selectedItem = ratio
                    callbacks?.invoke(ratio)
                }
            }.addTo(this)
        }
    }
}
