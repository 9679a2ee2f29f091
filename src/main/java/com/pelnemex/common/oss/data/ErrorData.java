/*
 * Holds an integer error code, a text cause and an optional exception that describe why an upload
 * step failed; OssHelper fills it with code 163 or 164 and attaches it to a ResultData. The
 * three-argument setMsg, which the matching constructor uses, folds the exception's message into
 * the cause and also keeps the exception itself.
 */
package com.pelnemex.common.oss.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorData {
    @Nullable
    private String cause;
    private int code;
    @Nullable
    private Exception exception;

    /**
     * Leaves code at 0 and both references null until a setter runs.
     */
    public ErrorData() {
    }

    public ErrorData(int code, @Nullable String cause) {
        setMsg(code, cause);
    }

    public ErrorData(int code, @Nullable String cause, @Nullable Exception exception) {
        setMsg(code, cause, exception);
    }

    @Nullable
    public final String getCause() {
        return this.cause;
    }

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final Exception getException() {
        return this.exception;
    }

    public final void setCause(@Nullable String cause) {
        this.cause = cause;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setException(@Nullable Exception exception) {
        this.exception = exception;
    }

    public final void setMsg(int code, @Nullable String cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    @NotNull
    public String toString() {
        return "ErrorData(errorCode=" + this.code + ", errorCause=" + this.cause + ", exception=" + this.exception + ")";
    }

    public final void setMsg(int code, @Nullable String cause, @Nullable Exception exception) {
        this.code = code;
        // Joins the two with one space, so cause "Upload failed" with message "timeout" becomes
        // "Upload failed timeout"; Java string concatenation writes a null cause or a null
        // exception as the text null.
        this.cause = cause + ' ' + (exception != null ? exception.getMessage() : null);
        this.exception = exception;
    }
}
