/*
 * Receives the final outcome of an upload run: overall completion, or an error code with an
 * optional message.
 */
package com.pelnemex.common.oss.upload;

import org.jetbrains.annotations.Nullable;

public interface CompleteHandler {
    void onComplete();

    void onError(int errorCode, @Nullable String errorMsg);
}
