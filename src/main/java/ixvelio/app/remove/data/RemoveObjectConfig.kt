package ixvelio.app.remove.data

/** Remove-object switches (remote config REMOVE_OBJECT_CONFIG). */
data class RemoveObjectConfig(
    val enableEnhance: Boolean? = null,
    val disableEnhanceFreeUser: Boolean? = null,
    val dimension: Int? = null
)
