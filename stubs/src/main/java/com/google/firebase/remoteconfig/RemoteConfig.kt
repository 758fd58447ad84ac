// Stand-in for the firebase-config Kotlin extension `Firebase.remoteConfig` (see
// FirebaseRemoteConfig.kt).
@file:JvmName("RemoteConfigKt")

package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
