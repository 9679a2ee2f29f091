// Library-internal pieces of app.textvideo.CallbackDispatcher, moved here verbatim: R8 merged
// them into the app dispatcher. Kind 13 (Firebase Auth zzaf user) and kind 14 (Firebase
// TokenRefresher) constructors, the p8.p_2 member b() and the v9.a_2 (Crashlytics analytics
// connector) member f() belong to obfuscated Google library classes. No file of the app
// constructs these kinds or uses CallbackDispatcher as p8.p_2 / v9.a_2, so this file stays out
// of the build.
package app.textvideo

import com.google.android.gms.internal.firebase_auth_api.zze
import com.google.firebase.auth.internal.zzaf

// class CallbackDispatcher : ..., p8.p_2, ..., v9.a_2 {

    /**
     * Kind 13 wraps the given user. The check call runs before the user is stored as target.
     */
    constructor(user: zzaf) {
        this.kind = 13
        // The check call takes the user before anything is stored.
        com.google.android.gms.common.internal.c0_2.g(user)
        this.target = user
    }

    /**
     * Kind 14 builds a token refresher on its own background HandlerThread. It then registers this
     * instance for app-level callbacks on the application context.
     */
    constructor(firebaseApp: g9.h) {
        this.kind = 14
        firebaseApp.a()
        val refresher = q9.d()
        q9.d.e.e("Initializing TokenRefresher")
        // The thread must be started before its looper is read for the handler below.
        val handlerThread = HandlerThread("TokenRefresher", 10)
        handlerThread.start()
        refresher.c = zze(handlerThread.looper)
        firebaseApp.a()
        refresher.d = nl.a2_2(refresher, firebaseApp.b)
        this.target = refresher
        com.google.android.gms.common.api.internal.c.b(firebaseApp.a.applicationContext as Application)
        // This instance is registered after target is set, so callbacks reaching it find the
        // refresher in place.
        com.google.android.gms.common.api.internal.c.e.a(com.google.android.gms.common.api.internal.g0_2(this, 1))
    }

    override fun b(node: p8.d): p8.d {
        if (node is p8.n) {
            // Nodes of type p8.n are returned as they are; all other nodes are wrapped.
            return node
        }
        // The value from k() is negated before the node is wrapped.
        return p8.b_2(-(target as p8.j_2).k(), node)
    }

    /**
     * Logs the Crashlytics "_ae" event unless analytics blocks the origin, the event or one of the bundle keys.
     */
    override fun f(bundle: Bundle) {
        val connector = target as k9.b_2
        if (!l9.a_2.c.contains("clx") && !l9.a_2.b.contains("_ae")) {
            val blockedKeys = l9.a_2.d
            val size = blockedKeys.d
            var index = 0
            while (index < size) {
                // A single blocked key ends the call at once, so the bundle is left without "_r"
                // and nothing is logged.
                if (bundle.containsKey(blockedKeys.get(index) as String)) {
                    return
                }
                index++
            }
            // "_r" is set to 1 only after every key check has passed.
            bundle.putLong("_r", 1L)
            // The event is logged under origin "clx" with the bundle after "_r" has been added.
            connector.a.a.zzi("clx", "_ae", bundle)
        }
    }
