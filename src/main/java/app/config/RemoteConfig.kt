package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The remote config the service list and the premium plans are read from. */
object RemoteConfig {
    @JvmStatic
    val instance: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()
}
