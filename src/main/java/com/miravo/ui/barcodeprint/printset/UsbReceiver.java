/*
 * Forwards USB broadcasts to a callback: a granted permission for ACTION_USB_PERMISSION, plus
 * device attach and detach. The receiver does no filtering of its own, so whoever registers it
 * decides which of these actions arrive.
 */
package com.miravo.ui.barcodeprint.printset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * USB 打印机广播：授权结果、插入、拔出，转给 UsbPrinterCallback
 */
public class UsbReceiver extends BroadcastReceiver {

	public static final String ACTION_USB_PERMISSION = "com.miravo.USB_PERMISSION";

	public interface UsbPrinterCallback {
		void onUsbPermissionGranted(UsbDevice device);

		void onUsbDeviceAttached(UsbDevice device);

		void onUsbDeviceDetached(UsbDevice device);
	}

	private UsbPrinterCallback callback;

	public UsbReceiver(UsbPrinterCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The device extra is read for every action and passed on as is; it is null when an intent
		// lacks it.
		UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		if (ACTION_USB_PERMISSION.equals(action)) {
			// A denied permission calls nothing, so the callback hears only of grants.
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				callback.onUsbPermissionGranted(device);
			}
		} else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
			callback.onUsbDeviceAttached(device);
		} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
			callback.onUsbDeviceDetached(device);
		}
	}
}
