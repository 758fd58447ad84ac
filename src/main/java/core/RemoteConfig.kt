package core

import app.media.editor.RemoveObjectConfigs
import ixvelio.app.remove.data.ProfilePhotoConfig

/** The profile photo screen's remote settings. */
object RemoteConfig {
    /** PROFILE_PHOTO_CONFIG, or the built-in colours and ratios when unset or malformed. */
    @JvmStatic
    fun profilePhotoConfig(): ProfilePhotoConfig =
        RemoveObjectConfigs.read("PROFILE_PHOTO_CONFIG", ProfilePhotoConfig::class.java) ?: ProfilePhotoConfig()
}
