/*
 * Derives a device identifier purely from build properties, so no permission is needed and the
 * same build always yields the same value.
 */
package com.miravo.util;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

/**
 * 设备标识: 由设备硬件信息生成, 同一设备不变
 */
public class DeviceIdUtil {

	public static String getUniquePsuedoID(Context context) {
		// Each digit is one property's length mod 10; for example, a 5-letter brand adds "5".
		String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
		String serial = Build.FINGERPRINT + Build.HARDWARE;
		// The two int hash codes become the UUID's high and low halves, sign-extended to 64 bits.
		return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
	}
}
