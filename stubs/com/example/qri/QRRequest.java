// Replaces the vendor QR library com.example.qri (not served): makes the QR code that hands a camera its Wi-Fi network,
// in the common Wi-Fi QR form "WIFI:T:WPA;S:<ssid>;P:<password>;;", with com.google.zxing:core.
package com.example.qri;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class QRRequest {

    private final String ssid;
    private final String password;

    public QRRequest(String ssid, String password) {
        this.ssid = ssid == null ? "" : ssid;
        this.password = password == null ? "" : password;
    }

    private static String escape(String s) {
        return s.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    /** The text the QR code holds. */
    public String getContent() {
        return "WIFI:T:WPA;S:" + escape(ssid) + ";P:" + escape(password) + ";;";
    }

    /**
     * A width x height QR bitmap with a quiet zone of {@code margin} modules, a logo in its centre if given, also
     * written as PNG to {@code filePath} if given; null if it cannot be made.
     */
    public Bitmap createQRImage(int width, int height, Bitmap logo, String filePath, int margin) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(getContent(), BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int side = Math.min(width, height) / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        if (filePath != null) {
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return bitmap;
    }
}
