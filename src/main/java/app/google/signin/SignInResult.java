/*
 * Immutable result that pairs a Google sign-in account with the Status of the attempt; getStatus
 * meets the s_2 result interface.
 */
package app.google.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.s_2;

public final class SignInResult implements s_2 {
    /**
     * Stored as given; nothing here ties its presence to the status value.
     */
    public final GoogleSignInAccount account;
    public final Status status;

    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        this.account = googleSignInAccount;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
