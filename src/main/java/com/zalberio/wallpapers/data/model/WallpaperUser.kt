/*
 * User record with nullable email, name and timestamps; Serializable enables Java serialization.
 */
package com.zalberio.wallpapers.data.model

import java.io.Serializable

data class WallpaperUser(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val isEmailVerified: Boolean,
    val creationTimestamp: Long?,
    val lastSignInTimestamp: Long?,
    val appFlavor: String
) : Serializable {
    companion object {
        /**
         * Compile-time constant, inlined at each use site.
         */
        const val DB_REFERENCE = "users"
    }
}
