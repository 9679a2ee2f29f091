package com.zhy.http.okhttp.model;

/** Result of a load: a value on success, or the failure that ended it. */
public class Data<T> {
    private final T value;
    private final Throwable failure;

    private Data(T value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public static <T> Data<T> success(T value) {
        return new Data<>(value, null);
    }

    public static <T> Data<T> failure(Throwable failure) {
        // A null failure is replaced, so every failure() result has isSuccess false; success(null)
        // still counts as success.
        return new Data<>(null, failure != null ? failure : new Exception("unknown failure"));
    }

    public boolean isSuccess() {
        return failure == null;
    }

    public T getValue() {
        return value;
    }

    public Throwable getFailure() {
        return failure;
    }
}
