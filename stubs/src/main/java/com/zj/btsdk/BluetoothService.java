// Stand-in for the zj Bluetooth printer SDK's BluetoothService (com.zj.btsdk, a closed vendor jar):
// paired devices and discovery over Android's BluetoothAdapter (no adapter: nothing paired, no scan).
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.Set;

public class BluetoothService {
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * The context and handler are ignored here, unlike the zj SDK, which posts connection-state
     * messages to the handler.
     */
    public BluetoothService(Context context, Handler handler) {
    }

    public Set<BluetoothDevice> getPairedDev() {
        Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
        return devices == null ? Collections.<BluetoothDevice>emptySet() : devices;
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public boolean startDiscovery() {
        return adapter != null && adapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return adapter != null && adapter.cancelDiscovery();
    }
}
