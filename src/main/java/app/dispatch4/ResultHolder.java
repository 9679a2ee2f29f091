/*
 * Pairs a payload with an integer code; note that the constructor takes the payload first and the
 * code second.
 */
package app.dispatch4;

public final class ResultHolder {
    public final int code;
    public final Object payload;

    public ResultHolder(Object payload, int code) {
        this.code = code;
        this.payload = payload;
    }
}
