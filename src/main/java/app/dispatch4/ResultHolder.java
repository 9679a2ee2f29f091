package app.dispatch4;

/**
 * Pairs a result code with its payload; the payload may be any object, including null.
 */
public final class ResultHolder {
    public final int code;
    public final Object payload;

    public ResultHolder(Object obj, int i) {
        this.code = i;
        this.payload = obj;
    }
}
