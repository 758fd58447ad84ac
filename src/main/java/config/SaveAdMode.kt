package config

import app.media.editor.RemoveObjectConfigs

/**
 * How a free user saves an enhanced video or the editor preview's image (remote config
 * SAVE_AD_MODE): 0 saves at once; any other value, the default, offers the tier choice (watch an ad
 * or go premium).
 */
fun saveAdMode(): Int = RemoveObjectConfigs.read("SAVE_AD_MODE", Int::class.javaObjectType) ?: 1
