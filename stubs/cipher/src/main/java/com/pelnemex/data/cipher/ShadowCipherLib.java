// Stand-in for the native library libwxcipher (System.loadLibrary("wxcipher") in CipherLib), which
// is not available: registered for every Robolectric run in robolectric.properties, it takes the
// place of CipherLib's native methods that the app calls through GatewayApi and WXGateway (init,
// encrypt, decrypt, signature). It is plain, not the real cipher: "encryption" is Base64 of the
// UTF-8 text and the signature is "<timestamp>:<hex SHA-256 of path, method, timestamp and body>",
// so a test server can read and check both. Robolectric makes System.loadLibrary a no-op inside
// the instrumented CipherLib, so its static block runs and INSTANCE is set.
package com.pelnemex.data.cipher;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CipherLib.class)
public class ShadowCipherLib {

    @Implementation
    protected boolean init(Context context) {
        return true;
    }

    @Implementation
    protected String encrypt(String plaintext) {
        return Base64.getEncoder().encodeToString(plaintext.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected String decrypt(String ciphertext) {
        return new String(Base64.getDecoder().decode(ciphertext.trim()), StandardCharsets.UTF_8);
    }

    /** Called by GatewayApi as signature(path with query, method, ciphertext, timestamp). */
    @Implementation
    protected String signature(String path, String method, String ciphertext, String timestamp) {
        return timestamp + ":" + sign(path, method, ciphertext, timestamp);
    }

    public static String sign(String path, String method, String ciphertext, String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (path + "\n" + method + "\n" + timestamp + "\n" + ciphertext).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
