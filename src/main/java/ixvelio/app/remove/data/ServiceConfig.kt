package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** One entry of the SERVICES_CONFIG_V2 remote-config list; toServiceItem turns it into a service. */
data class ServiceConfig(
    val id: String = "",
    val tag: String? = null,
    val section: String? = null,
    val showInSavedSuccessPopup: Boolean? = null,
    val lottieIcon: String? = null,
    val svgIcon: String? = null,
    val isPortrait: Boolean? = null,
    val mediaType: String? = null,
    val isAiTool: Boolean? = null,
    val isEditorTools: Boolean? = null,
    @SerializedName("isEnabled") private val enabled: Boolean? = null
) {
    /** An entry is shown unless the config turns it off. */
    val isEnabled: Boolean get() = enabled != false
}
