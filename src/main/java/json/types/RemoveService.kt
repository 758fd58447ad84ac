package json.types

import services.ServiceSection
import services.ServiceTag

/**
 * One tool of the app as home, the editor menu and the save popup show it. Built from a
 * SERVICES_CONFIG_V2 entry (toServiceItem, positional up to isAiTool) or written out in the
 * built-in list (named arguments).
 */
data class RemoveService(
    @JvmField val id: String,
    @JvmField val iconResId: Int = 0,
    @JvmField val titleResId: Int = 0,
    /** Banner title, also the text the service is searched by. */
    @JvmField val searchKeyword: Int = titleResId,
    @JvmField val showInSavedSuccessPopup: Boolean = false,
    @JvmField val section: ServiceSection = ServiceSection.NONE,
    @JvmField val isPortrait: Boolean = false,
    @JvmField val isEditorTool: Boolean = false,
    @JvmField val svgIcon: String? = null,
    @JvmField val lottieIcon: String? = null,
    @JvmField val serviceTag: ServiceTag = ServiceTag.NONE,
    private val media: MediaType? = null,
    @JvmField val isAiTool: Boolean = false,
    @JvmField val isRestricted: Boolean = false,
    @JvmField val tier: ServiceTier =
        if (section == ServiceSection.TIER1) ServiceTier.TIER1 else ServiceTier.TIER2,
    @JvmField val needPrediction: Boolean = false,
    @JvmField val priority: Boolean = false,
    @JvmField val badge: ServiceBadge = when (serviceTag) {
        ServiceTag.HOT -> ServiceBadge.HOT
        ServiceTag.NEW -> ServiceBadge.NEW
        ServiceTag.NONE -> ServiceBadge.NONE
    },
    @JvmField val serviceType: ServiceType =
        if (media == MediaType.VIDEO) ServiceType.VIDEO else ServiceType.PHOTO,
    @JvmField val enabled: Boolean = true
) {
    @JvmField val serviceName: String = id
    @JvmField val iconRes: Int = iconResId
    @JvmField val titleRes: Int = titleResId
    @JvmField val animationUrl: String? = lottieIcon
    @JvmField val imageUrl: String? = svgIcon

    val mediaType: MediaType
        get() = media ?: if (serviceType == ServiceType.VIDEO) MediaType.VIDEO else MediaType.PHOTO

    val type: ServiceType get() = serviceType

    /** enabled under the name the editor preview's photo list uses. */
    val isEnabled: Boolean get() = enabled
}
