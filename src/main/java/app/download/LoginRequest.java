/*
 * Plain mutable holder that groups the settings of one login request. All of its fields are
 * public, and it has no behavior of its own.
 */
package app.download;

import com.facebook.login.e0_2;
import com.facebook.login.p_2;

import java.util.List;

public final class LoginRequest {
    public p_2 loginBehavior;
    public List permissions;
    public boolean nativeLoginEnabled;
    public String nonce;
    public String codeVerifier;
    public e0_2 codeChallengeMethod;
    public com.facebook.login.c loginManager;
}
