// Stand-in for Huawei ScanKit (com.huawei.hms:scan), which the registry does not serve and which is
// not rebuilt here: barcode pictures are never drawn in this build.
// Builds the picture of a code; without ScanKit there is none, and callers show no code.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

public class ScanUtil {
    private ScanUtil() {
    }

    /** Always null here: no code picture is available without ScanKit. */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
                                     HmsBuildBitmapOption options) throws WriterException {
        return null;
    }
}
