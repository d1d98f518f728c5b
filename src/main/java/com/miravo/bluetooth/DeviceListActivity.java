/*
 * Builds two lists: paired devices, filled once in onCreate, and newly found devices, filled by a
 * broadcast receiver during discovery. Both lists share one click listener that returns the chosen
 * address. The receiver is registered in onCreate and unregistered in onDestroy. The
 * BluetoothService created here supplies the paired list and starts and cancels discovery. The
 * result stays RESULT_CANCELED unless an entry long enough to hold an address is clicked.
 */
package com.miravo.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.zj.btsdk.BluetoothService;

import java.util.Set;

/**
 * Lists any paired devices and devices detected in the area after
 * discovery. When a device is chosen by the user, the MAC address of the
 * device is sent back to the parent Activity in the result Intent.
 */
public class DeviceListActivity extends Activity {
	
	BluetoothService mService = null;
    /**
     * Return Intent extra
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
   
    /**
     * Member fields
     */
    private ArrayAdapter<String> mPairedDevicesArrayAdapter;
    private ArrayAdapter<String> mNewDevicesArrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView, which is why
        // it comes first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.print_device_list);


        // Set first so that leaving by the back button, or any other way without a click, returns
        // RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);

        Button scanButton = (Button) findViewById(R.id.button_scan);
        scanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doDiscovery();
                // The scan button hides itself once discovery starts, so it can be pressed only
                // once per screen.
                v.setVisibility(View.GONE);
            }
        });

        mPairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.print_device_name);
        mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.print_device_name);

        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(mPairedDevicesArrayAdapter);
        pairedListView.setOnItemClickListener(mDeviceClickListener);

        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
        newDevicesListView.setOnItemClickListener(mDeviceClickListener);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver handles both actions; onReceive tells them apart by the intent action.
        this.registerReceiver(mReceiver, filter);

        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);
        
        // No Handler is passed; this activity uses the service only for the paired list and for
        // discovery.
        mService = new BluetoothService(this, null);

        Set<BluetoothDevice> pairedDevices = mService.getPairedDev();
        
        if (pairedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
        	String noDevices = getResources().getString(R.string.msg_mysb);
            // The placeholder goes into the same clickable list, so a click on it also reaches
            // mDeviceClickListener.
            mPairedDevicesArrayAdapter.add(noDevices);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Stops any discovery started by doDiscovery before the activity goes away, then drops the
        // service.
        if (mService != null) mService.cancelDiscovery();
        mService = null;

        this.unregisterReceiver(mReceiver);
    }

    private void doDiscovery() {
        setProgressBarIndeterminateVisibility(true);
        setTitle(getResources().getString(R.string.msg_sm));

        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // A discovery already in progress is cancelled first, so startDiscovery begins a fresh
        // scan.
        if (mService.isDiscovering()) {
        	mService.cancelDiscovery();
        }

        mService.startDiscovery();
    }

    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {

            // Discovery is stopped as soon as an entry is clicked, before the result is returned.
            mService.cancelDiscovery();

            String info = ((TextView) v).getText().toString();
            // Each device entry is the name, a newline and the address. A Bluetooth MAC address in
            // its usual text form, six two-digit hex groups joined by five colons, is 17
            // characters, so the last 17 characters are taken as the address. Shorter entries are
            // ignored and the screen stays open.
            if(info.length()<17){
            	return;
            }
            String address = info.substring(info.length() - 17);
            
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            Log.d("error", address);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices already appear in the paired list, so only unbonded ones are
                // added here.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            }else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(getResources().getString(R.string.msg_xzsb));
                // The placeholder is added only when no device was found, so the list is not left
                // empty after discovery ends.
                if (mNewDevicesArrayAdapter.getCount() == 0) {
                	String noDevices = getResources().getString(R.string.msg_mysb);
                    mNewDevicesArrayAdapter.add(noDevices);
                }
            }
        }
    };
}
