// Stand-in for Firebase Analytics: events are written to Android's log and kept in memory.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /** Every event logged, oldest first, as (name, parameters). */
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle?) {
        val bundle = params ?: Bundle()
        synchronized(events) { events.add(name to bundle) }
        Log.d("FirebaseAnalytics", "$name $bundle")
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance
