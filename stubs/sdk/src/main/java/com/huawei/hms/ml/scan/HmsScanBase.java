// Stand-in for Huawei ScanKit (com.huawei.hms:scan), which the registry does not serve.
// Code format constants.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
