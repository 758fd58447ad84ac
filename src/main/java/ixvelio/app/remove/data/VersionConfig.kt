package ixvelio.app.remove.data

/** The app-update prompt from remote config: forced, or offered as a new version. */
data class VersionConfig(
    val forceUpdate: Boolean? = false,
    val newUpdate: Boolean? = false,
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
) {
    fun isForceUpdate(): Boolean = forceUpdate == true

    fun isNewUpdate(): Boolean = newUpdate == true
}
