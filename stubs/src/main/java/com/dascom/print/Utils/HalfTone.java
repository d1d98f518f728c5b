// Stand-in for the Dascom SDK's HalfTone (com.dascom.print.Utils): Floyd-Steinberg dithering of a
// bitmap to black and white, same size.
package com.dascom.print.Utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class HalfTone {
    public static Bitmap FloydSteinberg(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        float[] grey = new float[w * h];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            grey[i] = 0.299f * ((p >> 16) & 0xff) + 0.587f * ((p >> 8) & 0xff) + 0.114f * (p & 0xff);
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float v = grey[i] < 128 ? 0 : 255;
                float err = grey[i] - v;
                px[i] = v == 0 ? Color.BLACK : Color.WHITE;
                if (x + 1 < w) grey[i + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) grey[i + w - 1] += err * 3 / 16;
                    grey[i + w] += err * 5 / 16;
                    if (x + 1 < w) grey[i + w + 1] += err * 1 / 16;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
