/*
 * Mutable builder state for Google sign-in options: requested scopes, extensions, account, token
 * and server-auth flags, hosted domain, server client id and log session id. The copy constructor
 * seeds every field from an existing GoogleSignInOptions.
 */
package app.google.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.c0_2;

import java.util.HashMap;
import java.util.HashSet;

public final class GoogleSignInOptionsBuilder {
    public HashSet scopes;
    public HashMap extensions;
    public Account account;
    public boolean forceCodeForRefreshToken;
    public String hostedDomain;
    public boolean idTokenRequested;
    public String logSessionId;
    public String serverClientId;
    public boolean serverAuthRequested;

    public GoogleSignInOptionsBuilder() {
        this.scopes = new HashSet();
        this.extensions = new HashMap();
    }

    public GoogleSignInOptionsBuilder(GoogleSignInOptions googleSignInOptions) {
        this.scopes = new HashSet();
        this.extensions = new HashMap();
        // c0_2.g is called on the input before any of its fields are read.
        c0_2.g(googleSignInOptions);
        // Copied into a new HashSet, so adding scopes here does not change the source options.
        this.scopes = new HashSet(googleSignInOptions.b);
        this.idTokenRequested = googleSignInOptions.e;
        this.serverAuthRequested = googleSignInOptions.f;
        this.forceCodeForRefreshToken = googleSignInOptions.d;
        this.serverClientId = googleSignInOptions.g;
        this.account = googleSignInOptions.c;
        this.hostedDomain = googleSignInOptions.h;
        // The source's extension list is turned into a map by GoogleSignInOptions.j0.
        this.extensions = GoogleSignInOptions.j0(googleSignInOptions.i);
        this.logSessionId = googleSignInOptions.j;
    }
}
