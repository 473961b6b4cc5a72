/*
 * Stand-in for the firebase-database-ktx extension (not served here): Firebase.database, seen
 * from Java as DatabaseKt.getDatabase(Firebase.INSTANCE).
 */
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
