// Stand-in for the Dascom SDK's WifiPipe (raw TCP to a network printer, usually port 9100): opens a
// real socket to the address and port and sends the command bytes over it.
package com.dascom.print.Transmission;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class WifiPipe extends Pipe {
    private final Socket socket = new Socket();

    public WifiPipe(String ip, int port) throws IOException {
        socket.connect(new InetSocketAddress(ip, port), 5000);
        this.out = socket.getOutputStream();
    }

    @Override
    public void close() {
        super.close();
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    @Override
    public String toString() {
        return "WifiPipe[" + socket.getRemoteSocketAddress() + "]";
    }
}
