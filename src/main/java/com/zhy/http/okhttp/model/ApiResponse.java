package com.zhy.http.okhttp.model;

import com.google.gson.annotations.SerializedName;

/** Standard API answer: status 200 means success and data holds the payload. */
public class ApiResponse<T> {
    /**
     * Any other status is a failure; fields absent from the JSON stay 0 or null.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
