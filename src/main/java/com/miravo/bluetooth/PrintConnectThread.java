/*
 * Connects to a Bluetooth printer by address on a background thread and stores the connected
 * socket and address in BluetoothDevice_O. The constructor closes any printer socket already held
 * and builds an RFCOMM socket for the standard Serial Port Profile UUID. run() tries to connect
 * that socket and, if it fails, tries one made through createRfcommSocket on channel 1. Outcomes
 * are posted to the activity's UI thread with a toast. The static isbegin flag is true from
 * construction until run() ends.
 */
package com.miravo.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;

import java.io.IOException;
import java.util.UUID;

public class PrintConnectThread extends Thread{
	public static boolean isbegin = false;
	BluetoothAdapter adapter = null;
	BluetoothSocket stocket = null;
	BluetoothDevice device = null;
	Activity activity = null;
	public PrintConnectThread(Activity activity,String btaddress){
		try{
			isbegin = true;
			BluetoothDevice_O.closePrintStocket();
			this.activity = activity;
			adapter = BluetoothAdapter.getDefaultAdapter();
			device = adapter.getRemoteDevice(btaddress);
			stocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		}catch(Exception ex){
			BluetoothDevice_O.setPrintBtAddress(null);
			BluetoothDevice_O.setPrintStocket(null);
		}
	}
	public void run(){
		try{
			stocket.connect();
			activity.runOnUiThread(new Runnable(){
				public void run(){
					Toast.makeText(activity, ""+MappApplication.getContext().getResources().getString(R.string.msg_lyljcg), Toast.LENGTH_SHORT).show();
					// The socket and address are stored on the UI thread, so other code sees them
					// only after this task runs, which may be after the finally block has already
					// set isbegin to false.
					BluetoothDevice_O.setPrintBtAddress(stocket.getRemoteDevice().getAddress());
					BluetoothDevice_O.setPrintStocket(stocket);
					isbegin = false;
				}
			});
		}catch(Exception ex1){
			if(stocket!=null){
				try{
					stocket.close();
				}catch(IOException ex3){}
			}
			try{
				// Reflection reaches a method that is not part of the public BluetoothDevice API;
				// 1 is passed as its int channel argument.
				stocket =(BluetoothSocket)device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);	
				stocket.connect();
				activity.runOnUiThread(new Runnable(){
					public void run(){
						Toast.makeText(activity, ""+MappApplication.getContext().getResources().getString(R.string.msg_lyljcg), Toast.LENGTH_SHORT).show();
						BluetoothDevice_O.setPrintBtAddress(stocket.getRemoteDevice().getAddress());
						BluetoothDevice_O.setPrintStocket(stocket);
					}
				});
			}catch(Exception ex2){
				if(stocket!=null){
					try{
						stocket.close();
					}catch(IOException ex3){}
				}
				activity.runOnUiThread(new Runnable(){
					public void run(){
						Toast.makeText(activity, ""+MappApplication.getContext().getResources().getString(R.string.msg_lyljsb), Toast.LENGTH_SHORT).show();
						BluetoothDevice_O.setPrintBtAddress(null);
						BluetoothDevice_O.setPrintStocket(null);
					}
				});
			}
		}finally{
			isbegin = false;
		}
	}
	
	public void cancel(){
		try {
			stocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
