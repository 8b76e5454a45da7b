/*
 * Sends byte frames as Bluetooth LE manufacturer-specific advertisements and keeps the Bluetooth
 * adapter switched on while doing so. The constructor picks the adapter, asks for it to be
 * enabled, obtains the advertiser, fixes the advertising settings and registers a receiver for
 * adapter state changes. That receiver asks the adapter to turn on again when it goes off, and
 * fetches the advertiser again when it comes on. Each startAdvertising call stops the current
 * advertisement and starts one built by buildData, and results go through one shared callback that
 * forwards them to mAdvertisingClientCallback.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.symelio.stavix.SmartHomeApplication;

public class BeaconTransmitter {

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    /**
     * Created lazily by getAdvertiseCallback and then reused, so every start and stop passes the
     * same object and each stop targets the advertisement the previous start began.
     */
    private AdvertiseCallback mAdvertiseCallback;

    private AdvertiseSettings mAdvertiseSettings;

    /**
     * Receives start results from the shared callback; stopAdvertising sets it to null, so results
     * arriving after a stop are dropped.
     */
    public AdvertiseCallback mAdvertisingClientCallback;

    public BeaconTransmitter() {
        // The BluetoothManager is only looked up on API 23 and later; below that mBluetoothManager
        // stays null and the default adapter is used instead.
        if (Build.VERSION.SDK_INT >= 23) {
            mBluetoothManager = (BluetoothManager) SmartHomeApplication.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            if(! BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                alertDialog();
                System.out.println("Bluetooth STATE_ON");
            }
        }

        if(mBluetoothManager == null)
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        else {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if(!mBluetoothAdapter.isEnabled()) {
                // enable() only requests the change, so the advertiser fetched just below can
                // still be null; it is fetched again when the receiver sees STATE_ON.
                mBluetoothAdapter.enable();
            }
        }

        bluetoothLeAdvertiser();

        // A timeout of 0 leaves advertising running until stopAdvertising is called.
        mAdvertiseSettings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setConnectable(true)
                .setTimeout(0)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .build();

        start();
    }

    /**
     * getBluetoothLeAdvertiser returns null while Bluetooth is off, hence the retry on STATE_ON;
     * once a non-null advertiser is held it is kept.
     */
    private void bluetoothLeAdvertiser(){
        if(mBluetoothAdapter != null && mBluetoothLeAdvertiser == null) {
            mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
        }
    }

    /**
     * Registered on the application context; onReceive acts only on STATE_CHANGED, so the two
     * discovery actions arrive and are ignored.
     */
    private void start() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        SmartHomeApplication.getApplication().registerReceiver(receiver, filter);
    }

    private void alertDialog() {
        System.out.println("Bluetooth STATE_OFF");
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if(state != BluetoothAdapter.ERROR){
                    switch (state) {
                        // Reaching OFF triggers a new enable request, so the adapter is turned
                        // back on for as long as this receiver is registered.
                        case BluetoothAdapter.STATE_OFF:
                            System.out.println("Bluetooth STATE_OFF");
                            alertDialog();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            System.out.println("Bluetooth STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            System.out.println("Bluetooth STATE_ON");
                            bluetoothLeAdvertiser();
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            System.out.println("Bluetooth STATE_TURNING_ON");
                            break;
                    }
                } else {
                    System.out.println("Bluetooth ERROR");
                }
            }
        }
    };


    public void startAdvertising(byte[] data, AdvertiseCallback advertisingCallback) {
        mAdvertisingClientCallback = advertisingCallback;
        startAdvertising(data);
    }

    public void startAdvertising(byte[] data) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // stopAdvertising clears the client callback, so it is saved and restored here;
                // without this the new advertisement's result would not reach the caller.
                AdvertiseCallback clientCallback = mAdvertisingClientCallback;
                // Android ties an advertisement to its callback object, and one callback is reused
                // here, so the previous advertisement is stopped before starting again with that
                // same callback.
                stopAdvertising();
                mAdvertisingClientCallback = clientCallback;
                // Exceptions thrown here, such as a null advertiser or a frame shorter than two
                // bytes in buildData, are printed and never reach the client callback.
                mBluetoothLeAdvertiser.startAdvertising(
                        mAdvertiseSettings,
                        buildData(data),
                        getAdvertiseCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private AdvertiseData buildData(byte[] data) {
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(false);

        // The first two bytes form the manufacturer id (low byte first), the rest is the payload
        byte[] advData = new byte[data.length - 2];
        System.arraycopy(data, 2, advData, 0, data.length - 2);

        // For frames starting 0x4E, 0x00 this gives 0x4E | 0x00 << 8 = 0x004E; the & 255 masks
        // stop a high byte such as 0xFE from sign-extending to a negative int.
        int uid = data[0] & 255 | (data[1] & 255) << 8;
        builder.addManufacturerData(uid, advData);
        return builder.build();
    }

    public void stopAdvertising() {
        if (Build.VERSION.SDK_INT >= 21) {
            mAdvertisingClientCallback = null;
            try {
                mBluetoothLeAdvertiser.stopAdvertising(getAdvertiseCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private AdvertiseCallback getAdvertiseCallback() {
        if(mAdvertiseCallback == null){
            mAdvertiseCallback = new AdvertiseCallback() {
                @Override
                public void onStartFailure(int errorCode) {
                    if(mAdvertisingClientCallback != null) {
                        mAdvertisingClientCallback.onStartFailure(errorCode);
                    }
                }

                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    if(mAdvertisingClientCallback != null) {
                        mAdvertisingClientCallback.onStartSuccess(settingsInEffect);
                    }
                }
            };
        }
        return mAdvertiseCallback;
    }

    /**
     * Balances the registration made by the constructor; Android throws if the receiver is not
     * registered, so call this at most once per instance.
     */
    public void stopReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        if(SmartHomeApplication.getApplication() != null)
            SmartHomeApplication.getApplication().unregisterReceiver(receiver);
    }
}
