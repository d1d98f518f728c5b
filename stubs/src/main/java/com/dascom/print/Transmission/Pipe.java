// Stand-in for the Dascom printer SDK's Pipe (com.dascom.print.Transmission, a closed vendor jar
// with no served package): the byte channel a print command set writes to. Bluetooth and USB pipes
// write to the replaceable stream `sink` (a run sets it to read what the printer would get); the
// Wi-Fi pipe writes to its TCP socket.
package com.dascom.print.Transmission;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Pipe {
    /** 蓝牙/USB 管道写入的流；默认丢弃，运行时可替换以读取发送给打印机的字节 */
    public static volatile OutputStream sink = OutputStream.nullOutputStream();

    protected OutputStream out;

    public boolean send(byte[] b, int off, int len) {
        if (out == null) {
            return false;
        }
        try {
            out.write(b, off, len);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        out = null;
    }
}
