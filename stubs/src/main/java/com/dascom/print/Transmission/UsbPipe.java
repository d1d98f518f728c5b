// Stand-in for the Dascom SDK's UsbPipe (bulk-OUT endpoint of a USB printer): needs the device and
// the app's USB permission for it (Android's UsbManager), then writes to Pipe.sink.
package com.dascom.print.Transmission;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbPipe extends Pipe {
    private final UsbDevice device;

    public UsbPipe(Context context, UsbDevice device) {
        this.device = device;
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (device != null && manager != null && manager.hasPermission(device)) {
            this.out = sink;
        }
    }

    @Override
    public String toString() {
        return "UsbPipe[" + (device == null ? null : device.getDeviceName()) + "]";
    }
}
