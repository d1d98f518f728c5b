// Stand-in for the Dascom SDK's UsbPipe (bulk-OUT endpoint of a USB printer): needs the device and
// the app's USB permission for it (Android's UsbManager), then writes to Pipe.sink.
package com.dascom.print.Transmission;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbPipe extends Pipe {
    public UsbPipe(Context context, UsbDevice device) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (device != null && manager != null && manager.hasPermission(device)) {
            this.out = sink;
        }
    }
}
