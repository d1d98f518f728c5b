// Stand-in for the Dascom SDK's ZPL command set (com.dascom.print.PrintCommands.ZPL): each call
// sends the real ZPL II command to the pipe and returns whether it was sent (false when the pipe
// is null or not connected, as the SDK does).
package com.dascom.print.PrintCommands;

import android.graphics.Bitmap;

import com.dascom.print.Transmission.Pipe;

import java.nio.charset.StandardCharsets;

public class ZPL {
    private final Pipe pipe;

    public ZPL(Pipe pipe) {
        this.pipe = pipe;
    }

    public boolean setLabelStart() {
        return send("^XA");
    }

    public boolean setLabelWidth(int dots) {
        return send("^PW" + dots);
    }

    public boolean setLabelLength(int dots) {
        return send("^LL" + dots);
    }

    /** ^GFA 图形：每行 ceil(w/8) 字节，高位在左，r+g+b<=380 为黑点 */
    public boolean printBitmap(int x, int y, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        int total = bytesPerRow * h;
        int[] row = new int[w];
        StringBuilder sb = new StringBuilder("^FO" + x + "," + y + "^GFA," + total + "," + total + "," + bytesPerRow + ",");
        for (int yy = 0; yy < h; yy++) {
            bitmap.getPixels(row, 0, w, 0, yy, w, 1);
            for (int b = 0; b < bytesPerRow; b++) {
                int v = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int xx = b * 8 + bit;
                    if (xx < w) {
                        int p = row[xx];
                        int sum = ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff);
                        if (sum <= 380) {
                            v |= 0x80 >> bit;
                        }
                    }
                }
                sb.append(Character.toUpperCase(Character.forDigit(v >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(v & 0xf, 16)));
            }
        }
        return send(sb.append("^FS").toString());
    }

    public boolean setLabelEnd() {
        return send("^XZ");
    }

    private boolean send(String command) {
        if (pipe == null) {
            return false;
        }
        byte[] b = (command + "\n").getBytes(StandardCharsets.US_ASCII);
        return pipe.send(b, 0, b.length);
    }
}
