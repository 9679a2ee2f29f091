/*
 * Receives per-file upload events keyed by file index: progress as a current-of-total pair,
 * success with an optional result, or failure with an optional client message.
 */
package com.pelnemex.common.oss.upload;

import com.pelnemex.common.oss.data.ResultData;

import org.jetbrains.annotations.Nullable;

public interface ProgressHandler {
    void onProgress(int index, long current, long total);

    void onSuccess(int index, @Nullable ResultData resultData);

    void onFailure(int index, @Nullable String clientExcepMsg);
}
