// Stand-in for the Aliyun SLS Android log producer SDK (com.aliyun.sls.android.producer), which the
// registry does not serve and which is not rebuilt here: no logs are sent to SLS in this build.
// Callback the producer calls once per send attempt with its result code, request id, error text
// and the raw / compressed byte counts of the batch.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
