package com.google.firebase.ktx

/** Stand-in for the Firebase KTX entry point; not the SDK. */
object Firebase
