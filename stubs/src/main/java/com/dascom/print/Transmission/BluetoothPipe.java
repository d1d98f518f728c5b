// Stand-in for the Dascom SDK's BluetoothPipe (SPP link to a printer by MAC address): checks the
// address through Android's BluetoothAdapter and writes to Pipe.sink.
package com.dascom.print.Transmission;

import android.bluetooth.BluetoothAdapter;

import java.io.IOException;

public class BluetoothPipe extends Pipe {
    public BluetoothPipe(String address) throws IOException {
        if (BluetoothAdapter.getDefaultAdapter() == null || address == null
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IOException("Bluetooth printer not reachable: " + address);
        }
        this.out = sink;
    }
}
