/*
 * Represents the state of a data request as one of five nested subclasses; their private
 * constructors leave creation to this class. from() classifies a Data result: null becomes NoData,
 * and a failure becomes Error carrying the failure message. A success becomes Success unless its
 * value is null or an empty collection or map.
 */
package com.zhy.http.okhttp.model;

import java.util.Collection;
import java.util.Map;

public abstract class State {

    public static class Error extends State {
        private String errorMessage;
        private int httpResponseCode;
        private int status;

        public String getErrorMessage() {
            return this.errorMessage;
        }

        public int getHttpResponseCode() {
            return this.httpResponseCode;
        }

        public int getStatus() {
            return this.status;
        }

        private Error(int httpResponseCode, int status, String errorMessage) {
            this.status = status;
            this.httpResponseCode = httpResponseCode;
            this.errorMessage = errorMessage;
        }
    }

    public static class Loading extends State {
        private Loading() {
        }
    }

    public static class NetError extends State {
        private String message;

        private NetError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }
    }

    public static class NoData extends State {
        private NoData() {
        }
    }

    public static class Success extends State {
        private Success() {
        }
    }

    public static State error(int httpResponseCode, int status, String errorMessage) {
        return new Error(httpResponseCode, status, errorMessage);
    }

    public static State from(Data<?> data) {
        return from(data, false);
    }

    public static State loading() {
        return new Loading();
    }

    public static State noData() {
        return new NoData();
    }

    public static State success() {
        return new Success();
    }

    /**
     * With allowEmpty true, any successful result counts as Success, even a null value. For
     * example, a successful empty list gives NoData by default but Success here.
     */
    public static State from(Data<?> data, boolean allowEmpty) {
        if (data == null) {
            return noData();
        }
        if (data.isSuccess()) {
            if (allowEmpty) {
                return success();
            }
            Object value = data.getValue();
            if (value == null || ((value instanceof Collection) ? ((Collection) value).size() == 0 : (value instanceof Map) && ((Map) value).size() == 0)) {
                return noData();
            }
            return success();
        }
        // Failures use the fixed HTTP code 10001 and status 0, so only the message tells them
        // apart.
        return new Error(10001, 0, data.getFailure().getMessage());
    }
}
