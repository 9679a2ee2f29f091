// Stand-in for Huawei ScanKit (com.huawei.hms:scan), which the registry does not serve: a code
// picture is drawn by zxing's core (com.google.zxing:core, on the build's classpath) instead.
// Builds the picture of a QR code holding the given text.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {
    private ScanUtil() {
    }

    /** A width × height bitmap of the QR code of {@code content} (the only type, HmsScanBase.QRCODE_SCAN_TYPE). */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
                                     HmsBuildBitmapOption options) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, options.bitmapMargin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage());
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
