/*
 * Exposes the default Firebase app and its analytics instance as properties, both read when the
 * object is first accessed.
 */
package app.analytics3

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.app

object AnalyticsHolder {
    val firebaseApp: FirebaseApp = Firebase.app
    val analytics: FirebaseAnalytics = Firebase.analytics
}
