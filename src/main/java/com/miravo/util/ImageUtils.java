/*
 * Rotates a bitmap by any angle into a new, filtered bitmap.
 */
package com.miravo.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

	/** 图片顺时针旋转 degrees 度 */
	public static Bitmap adjustPhotoRotation(Bitmap bm, int degrees) {
		Matrix m = new Matrix();
		m.setRotate(degrees);
		// The result's size can differ from the source; a 90-degree turn swaps width and height.
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
	}
}
