/*
 * Draws a QR code for text as a black-and-white bitmap of the requested size. The text is encoded
 * by ZXing into a bit matrix scaled to that size, copied pixel by pixel into an ARGB array and set
 * into a new Bitmap. It is an instance method, so callers create a ZXingUtils first.
 */
package com.dorvivia.esh.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZXingUtils {

    /**
     * 生成二维码图片
     *
     * @param content   内容
     * @param widthPix  宽 px
     * @param heightPix 高 px
     * @param logoBm    未使用（调用方都传 null）
     * @return 二维码；内容为空或生成失败时为 null
     */
    public Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        // Empty text or a zero or negative size returns null before any encoding.
        if (TextUtils.isEmpty(content) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 is set so Chinese text is encoded correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is ZXing's highest error correction, so more of the code can be damaged or
            // covered and still read.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 1 keeps the quiet border one module wide instead of ZXing's wider
            // default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Row-major order: the pixel at (x, y) lands at y * widthPix + x, the layout
                    // setPixels expects with stride widthPix.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            // On encoding failure, for example text too long for a QR code, null is returned.
            e.printStackTrace();
            return null;
        }
    }
}
