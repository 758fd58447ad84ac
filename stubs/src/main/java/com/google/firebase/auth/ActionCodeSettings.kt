// Stand-in for Firebase Authentication's ActionCodeSettings (firebase-auth isn't served here):
// where an e-mail action link leads, and whether the app handles it.
package com.google.firebase.auth

class ActionCodeSettings private constructor(builder: Builder) {
    val url: String? = builder.url
    val iOSBundle: String? = builder.iOSBundleId
    val androidPackageName: String? = builder.androidPackageName
    val androidInstallApp: Boolean = builder.androidInstallApp
    val androidMinimumVersion: String? = builder.androidMinimumVersion
    private val handleCodeInApp: Boolean = builder.handleCodeInApp

    fun canHandleCodeInApp(): Boolean = handleCodeInApp

    /**
     * Has no setDynamicLinkDomain, unlike Firebase's ActionCodeSettings.Builder, so the URL given
     * to setUrl is the only part of the link that this builder sets.
     */
    class Builder internal constructor() {
        internal var url: String? = null
        internal var iOSBundleId: String? = null
        internal var androidPackageName: String? = null
        internal var androidInstallApp = false
        internal var androidMinimumVersion: String? = null
        internal var handleCodeInApp = false

        fun setUrl(url: String) = apply { this.url = url }
        fun setIOSBundleId(iOSBundleId: String) = apply { this.iOSBundleId = iOSBundleId }
        fun setHandleCodeInApp(status: Boolean) = apply { handleCodeInApp = status }

        fun setAndroidPackageName(packageName: String, installIfNotAvailable: Boolean, minimumVersion: String?) = apply {
            androidPackageName = packageName
            androidInstallApp = installIfNotAvailable
            androidMinimumVersion = minimumVersion
        }

        fun build(): ActionCodeSettings {
            requireNotNull(url) { "Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()" }
            return ActionCodeSettings(this)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
