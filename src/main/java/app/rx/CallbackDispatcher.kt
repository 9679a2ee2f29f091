/*
 * Completion listener that ignores the task's result. Once the task completes, it builds a sign-in
 * intent for the GoogleSignInClient held in first and starts it from the Activity held in second,
 * choosing the intent by the client's availability value.
 */
package app.rx

import android.app.Activity
import app.dispatch2.SignInIntents
import app.google.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class CallbackDispatcher(val first: Any, val second: Any) : OnCompleteListener<Any> {
    // The onItemClick, apply and onEvent roles are kept in CallbackDispatcherUnusedKinds.kt (out of
    // the build): no caller registers this class for them.

    override fun onComplete(task: Task<Any>) {
        // first must be a GoogleSignInClient and second an Activity, otherwise the casts throw
        // ClassCastException.
        val googleSignInClient = this.first as GoogleSignInClient
        val context = googleSignInClient.applicationContext
        val googleSignInApiAvailability = googleSignInClient.availability
        // The mode is counted from 1; 0 is not a valid value
        if (googleSignInApiAvailability == 0) {
            throw NullPointerException()
        }
        // Availability 3 gives the intent with the APPAUTH action and 4 the plain one. Any other
        // non-zero value, such as 2 or 5, gives the NO_IMPL action. For example, availability 4
        // minus 1 is 3, which selects the plain intent.
        val intent = when (googleSignInApiAvailability - 1) {
            2 -> {
                val googleSignInOptions = googleSignInClient.apiOptions as GoogleSignInOptions
                SignInIntents.logger.log("getFallbackSignInIntent()")
                val intent = SignInIntents.createSignInIntent(context, googleSignInOptions)
                intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                intent
            }
            3 -> SignInIntents.createSignInIntent(context, googleSignInClient.apiOptions as GoogleSignInOptions)
            else -> {
                val googleSignInOptions = googleSignInClient.apiOptions as GoogleSignInOptions
                SignInIntents.logger.log("getNoImplementationSignInIntent()")
                val intent = SignInIntents.createSignInIntent(context, googleSignInOptions)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
                intent
            }
        }

        (second as Activity).startActivityForResult(intent, 100)

    }
}
