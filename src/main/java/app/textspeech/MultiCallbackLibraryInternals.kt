// Moved here verbatim from app.textspeech.MultiCallback: firebase-auth's GenericIdpActivity
// sign-in-link handler (OnCompleteListener<Uri>, calls the obfuscated zzaem.zzb) that R8 merged
// into the dispatcher. No app file hands a MultiCallback to addOnCompleteListener, and
// firebase-auth is not served by the registry, so this file stays out of the build.
package app.textspeech

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.gms.internal.firebase_auth_api.zzaem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.GenericIdpActivity

class MultiCallbackLibraryInternals(val target: Any?, val payload: Any?) : OnCompleteListener<Uri> {

    /**
     * Opens the identity-provider sign-in link. A Custom Tab is used when a Custom Tabs service
     * exists, a plain browser when it does not, and the last branch handles the case where nothing
     * can view the link.
     */
    override fun onComplete(task: Task<Uri>) {
        // The intent has no data, so the lookup only asks whether any activity handles
        // ACTION_VIEW, not this link.
        val intent = Intent(Intent.ACTION_VIEW)
        // [target] must be a GenericIdpActivity and [payload] the app package name.
        val activity = target as GenericIdpActivity
        val resolvedActivity =
            activity.packageManager.resolveActivity(intent, 0)
        // Read before branching because both the browser path and the final branch use it.
        val appPackageName = payload as String
        // Check for Custom Tabs support
        if (resolvedActivity != null) {
            // A non-empty result means some installed service answers the Custom Tabs connection
            // action.
            val services =
                activity.packageManager.queryIntentServices(
                    Intent(ACTION_CUSTOM_TABS_CONNECTION),
                    0
                )
            // The browser path adds the package name as the application id, so the browser can
            // reuse one tab for this app.
            if (services != null && !services.isEmpty()) {
                // onComplete also runs for failed tasks, and task.result throws for them, so both
                // branches rely on the link having been obtained.
                val customTabsIntent = CustomTabsIntent.Builder().build()
                Log.i(
                    "GenericIdpActivity",
                    "Opening IDP Sign In link in a custom chrome tab."
                )
                customTabsIntent.launchUrl(
                    activity,
                    task.result as Uri
                )
            } else {
                val actionViewIntent =
                    Intent(Intent.ACTION_VIEW, task.result as Uri).apply {
                        // Check for browser fallback
                        putExtra(Browser.EXTRA_APPLICATION_ID, appPackageName)
                        Log.i(
                            "GenericIdpActivity",
                            "Opening IDP Sign In link in a browser window."
                        )
                        // NO_HISTORY keeps the browser page out of the back stack. NEW_TASK lets
                        // it start outside this activity's task.
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                activity.startActivity(actionViewIntent)
            }
        } else {
            Log.e(
                "GenericIdpActivity",
                "Device cannot resolve intent for: android.intent.action.VIEW"
            )
            // Reached when no activity handles a view intent; the package name goes to zzaem.zzb
            // instead.
            zzaem.zzb(activity, appPackageName)
        }
    }
    companion object {
        private const val ACTION_CUSTOM_TABS_CONNECTION: String =
            "android.support.customtabs.action.CustomTabsService"
    }
}
