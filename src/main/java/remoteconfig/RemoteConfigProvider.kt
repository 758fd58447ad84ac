package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The remote config the app reads its settings from. */
object RemoteConfigProvider {
    fun instance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
