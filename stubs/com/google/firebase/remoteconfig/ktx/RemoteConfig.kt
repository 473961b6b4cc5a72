/*
 * Stand-in for the firebase-config-ktx extension (not served here): Firebase.remoteConfig, seen
 * from Java as RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
