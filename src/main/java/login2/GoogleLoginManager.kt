package login2

import android.accounts.Account
import android.app.Activity
import android.widget.Toast
import app.google.signin.SignInApiClient
import app.rx.CallbackDispatcher
import auth.wx.AuthLogin
import auth.wx.GoogleAuthLogin
import com.pelnemex.common.GooglePlayUtil
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.c0_2
import com.melvovan.reccloud.R
import config.PromptSource
import googleauth.SignInApis
import request.RequestFactory

class GoogleLoginManager(authLogin: AuthLogin) : LoginCallbackAdapter(authLogin) {
    /**
     * The Google Play services package must be present, otherwise only a toast is shown.
     */
    override fun doPlatformLogin(activity: Activity) {
        if (GooglePlayUtil.isAppInstalled(activity, "com.google.android.gms")) {
            val client: SignInApiClient = SignInApiClient(activity,

                    SignInApis.googleSignIn, signInOptions, RequestFactory(2))

            // Signing out first clears any cached account, so the user is asked to pick one on
            // every login.
            client.signOut()
                .addOnCompleteListener(activity, CallbackDispatcher(client, activity))
        } else {
            Toast.makeText(
                activity,
                R.string.account__not_install_google_services,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Succeeds only with a non-empty ID token.
     */
    override fun setAndCheckAuthLoginParam(authLogin: AuthLogin): Boolean {
        val googleAuthLogin: GoogleAuthLogin = authLogin as GoogleAuthLogin
        val str = idToken
        if (str == null || str.length == 0) {
            return false
        }
        googleAuthLogin.credential = str
        return true
    }

    companion object {

        val instance: GoogleLoginManager = GoogleLoginManager(GoogleAuthLogin())
        /**
         * Set once in the companion init. Reading it before that init finishes throws.
         */
        lateinit var signInOptions: GoogleSignInOptions
        var idToken: String? = null

        /**
         * Rebuilds the default options, adding the app's server client id and forcing an ID token
         * request.
         */
        init {
            // Default sign-in options with e-mail and an ID token for the server client id
            val defaults: GoogleSignInOptions = GoogleSignInOptions.k
            c0_2.g(defaults)
            val hashSet: HashSet<Scope> = HashSet(defaults.b)
            val str: String? = defaults.g
            val account: Account? = defaults.c
            val str3: String? = defaults.h
            val map = GoogleSignInOptions.j0(defaults.i)
            val str2: String? = defaults.j
            val serverClientId: String = PromptSource.serverClientId
            c0_2.d(serverClientId)
            // Fails when the defaults already carry a different server client id. A null or
            // matching id passes.
            c0_2.b(
                str == null || str == serverClientId,
                "two different server client ids provided"
            )
            hashSet.add(GoogleSignInOptions.l)
            // When scope o is present, scope n is redundant and is dropped, so only one of the
            // pair is sent.
            if (hashSet.contains(GoogleSignInOptions.o) && hashSet.contains(GoogleSignInOptions.n)) {
                hashSet.remove(GoogleSignInOptions.n)
            }
            // Scope m is added whenever there is no account or any scope remains. Scope l was just
            // added, so the set is never empty at this point.
            if (account == null || !hashSet.isEmpty()) {
                hashSet.add(GoogleSignInOptions.m)
            }
            // The fourth argument, true, turns on the ID token request. The server client id given
            // here replaces the one from the defaults.
            signInOptions = GoogleSignInOptions(
                3,
                ArrayList(hashSet),
                account,
                true,
                defaults.e,
                defaults.f,
                serverClientId,
                str3,
                map,
                str2
            )
        }
    }
}
