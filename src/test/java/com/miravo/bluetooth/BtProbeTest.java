package com.miravo.bluetooth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BtProbeTest {
	@Test
	public void probe() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice dev = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(dev).setName("DP630");
		shadowOf(adapter).setBondedDevices(Collections.singleton(dev));
		DeviceListActivity a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		ListView lv = a.findViewById(com.miravo.qilibcScmBIP.R.id.paired_devices);
		shadowOf(lv).populateItems();
		System.out.println("rows " + lv.getAdapter().getCount() + " " + lv.getAdapter().getItem(0));
		assertTrue(shadowOf(lv).performItemClick(0));
		System.out.println("result " + shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent().getStringExtra("device_address"));
		org.robolectric.util.ReflectionHelpers.setField(dev.createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")), "mDevice", dev);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PrintConnectThread t = new PrintConnectThread(host, "00:11:22:33:44:55");
		t.start(); t.join();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("addr " + BluetoothDevice_O.getPrintBtAddress() + " " + ShadowToast.getTextOfLatestToast());
		t = new PrintConnectThread(host, "bad");
		t.start(); t.join();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("addr " + BluetoothDevice_O.getPrintBtAddress() + " " + ShadowToast.getTextOfLatestToast());
	}
}
