// Stand-in for Huawei ScanKit (com.huawei.hms:scan), which the registry does not serve.
// Failure to encode a code picture.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }
}
