/*
 * Holds process-wide Bluetooth state in static fields: the connected printer socket and its
 * address, a GATT connection, and a second address, each with a getter and a setter.
 * PrintConnectThread fills the printer fields after connecting and clears them on failure. The
 * close methods close the held object and then set its field to null, so callers can test for null
 * to see whether a connection is held.
 */
package com.miravo.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

public class BluetoothDevice_O {
	static String czBtAddress = null;
	static BluetoothGatt mBluetoothGatt = null;
	static String printBtAddress = null;
	static BluetoothSocket printStocket = null;
	public static BluetoothSocket getPrintStocket() {
		return printStocket;
	}
	public static void setPrintStocket(BluetoothSocket printStocket) {
		BluetoothDevice_O.printStocket = printStocket;
	}
	public static void closePrintStocket(){
		if(getPrintStocket()!=null){
			try{
				// An IOException on close is ignored; the field is cleared either way.
				printStocket.close();
			}catch(IOException ioex){}
			setPrintStocket(null);
		}
	}
	public static String getPrintBtAddress() {
		return printBtAddress;
	}
	public static void setPrintBtAddress(String printBtAddress) {
		BluetoothDevice_O.printBtAddress = printBtAddress;
	}
	public static String getCzBtAddress() {
		return czBtAddress;
	}
	public static void setCzBtAddress(String czBtAddress) {
		BluetoothDevice_O.czBtAddress = czBtAddress;
	}
	public static BluetoothGatt getmBluetoothGatt() {
		return mBluetoothGatt;
	}
	public static void setmBluetoothGatt(BluetoothGatt mBluetoothGatt) {
		BluetoothDevice_O.mBluetoothGatt = mBluetoothGatt;
	}
	public static void closeBluetoothGatt(){
		if(getmBluetoothGatt()!=null){
			getmBluetoothGatt().close();
			setmBluetoothGatt(null);
		}
	}
}
