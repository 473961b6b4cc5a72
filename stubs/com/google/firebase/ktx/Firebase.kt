/*
 * Stand-in for com.google.firebase.ktx.Firebase (Firebase common ktx, not served here): the
 * receiver object of the ktx extension properties (Firebase.database, Firebase.remoteConfig).
 */
package com.google.firebase.ktx

object Firebase
