/*
 * Holds one token string as a value object. Equality and the hash code depend only on that string.
 * toString builds its text through a TaskCallback, adding the token under the label token.
 */
package app.token;

import app.subtitle.TaskCallback;

import com.google.android.gms.common.internal.c0_2;

import java.util.Arrays;

public final class Token {

    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        return c0_2.j(this.token, ((Token) obj).token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array lets a null token hash without throwing.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        TaskCallback callback = new TaskCallback(this);
        callback.addEntry(this.token, "token");
        return callback.toString();
    }
}
