/*
 * Turns a text string into a square QR code bitmap. ZXing encodes the text as UTF-8 into a bit
 * matrix, and each set module is painted opaque black into an ARGB pixel array that then fills the
 * Bitmap.
 */
package com.torrato.songqi.common.library.qrcodelib.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 编码处理类
 */
public final class EncodingHandler {

	private static final int BLACK = 0xff000000;

	public static Bitmap createQRCode(String string,int size) throws WriterException {
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

		BitMatrix matrix = new MultiFormatWriter().encode(string,BarcodeFormat.QR_CODE, size, size, hints);

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		// A new Java int array starts as all zeros, so unset modules stay 0, which in ARGB_8888 is
		// fully transparent rather than white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major index: with width 200, module x=3, y=2 lands at 2*200+3 = 403.
					pixels[y * width + x] = BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
