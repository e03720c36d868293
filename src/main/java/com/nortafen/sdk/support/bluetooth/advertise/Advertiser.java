/*
 * Starts and stops BLE advertising through the hardware wrapper, using settings and data read once
 * in the constructor. startAdvertising checks the adapter, then the advertiser, then submits the
 * request and blocks on the shared AdvertiseResultListener until the start is reported or the wait
 * times out. The same listener object is later passed to stopAdvertising. Both methods are
 * synchronized on the instance, so a start and a stop never interleave. AdvertiseRestarter wraps a
 * start as a Runnable that logs failures instead of throwing them.
 */
package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;

import com.nortafen.sdk.support.bluetooth.exception.BluetoothInterruptedException;
import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothAdapterWrapper;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothAdvertiser;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothLeWrapper;
import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;

import java.util.Observable;

public class Advertiser extends Observable
{
    private BluetoothLeWrapper hardwareManager;

    private BluetoothAdvertiser advertiser;

    private AdvertiseSettings settings;

    private AdvertiseData advertiseData;

    private AdvertiseResultListener callback;

    private AdvertiseRestarter restarter;

    /**
     * Either argument may be null; the matching field then stays null and is passed as null to the
     * hardware advertiser.
     */
    public Advertiser(BluetoothLeWrapper hardwareManager, BluetoothAdvertiseData data, BluetoothAdvertiseSettings settings)
    {
        if (settings != null)
        {
            this.settings = settings.getAdvertiseSettings();
        }

        this.hardwareManager = hardwareManager;

        if (data != null)
        {
            this.advertiseData = data.getAdvertiseData();
        }

        restarter = new AdvertiseRestarter(this);

        callback = new AdvertiseResultListener();
    }

    public synchronized void startAdvertising()
            throws NotInitializedException, BluetoothInterruptedException, InterruptedException
    {
        Unilog.verbose("Start Advertising");

        // Resetting first means a result left over from an earlier attempt cannot satisfy this
        // call's wait.
        callback.resetLatch();

        BluetoothAdapterWrapper adapter = hardwareManager.getAdapter();

        if (!adapter.isEnabled())
        {
            NotInitializedException e = new NotInitializedException();
            Unilog.info(
                    LogTags.BLUETOOTH_FAILURE, "Couldn't Access Bluetooth Adapter",
                    e
            );
            throw e;
        }

        advertiser = adapter.getAdvertiser();

        if (!advertiser.isEnabled())
        {
            // Cleared so that a later stopAdvertising does not call into an advertiser that never
            // started.
            advertiser = null;
            BluetoothInterruptedException e = new BluetoothInterruptedException();
            Unilog.info(
                    LogTags.BLUETOOTH_FAILURE, "Advertiser Isn't Enabled",
                    e
            );
            throw e;
        }

        advertiser.startAdvertising(settings, advertiseData, callback);


        // False means onStartFailure reported an error other than already started; an
        // already-running advertisement counts as started.
        if (!callback.awaitResult())
        {
            advertiser = null;
            BluetoothInterruptedException e = new BluetoothInterruptedException();
            Unilog.info(
                    LogTags.BLUETOOTH_FAILURE, "Failed to Start Advertising!",
                    e
            );
            throw e;
        }

        Unilog.verbose(LogTags.BLUETOOTH_STATE, "Started Advertising");
    }

    public synchronized void stopAdvertising()
    {
        Unilog.verbose("Stop Advertising");

        if (advertiser != null)
        {
            try
            {
                // The hardware advertiser may throw IllegalStateException here; it is logged and
                // the reference is cleared below as on the normal path.
                advertiser.stopAdvertising(callback);
            }
            catch (IllegalStateException e)
            {
                Unilog.info(
                        LogTags.BLUETOOTH_FAILURE,
                        e.getMessage(), e
                );
            }
        }
        advertiser = null;

        Unilog.verbose(LogTags.BLUETOOTH_STATE, "Stopped Advertising");
    }

    /**
     * Runs startAdvertising on whichever thread executes it. A disabled adapter or advertiser, or
     * a failed start, is logged and ends the attempt, while an interrupted wait is logged and the
     * start is retried by calling run again.
     */
    private static class AdvertiseRestarter implements Runnable
    {

        private final Advertiser advertiser;

        AdvertiseRestarter(Advertiser advertiser)
        {
            this.advertiser = advertiser;
        }

        @Override
        public synchronized void run()
        {
            try
            {
                advertiser.startAdvertising();
            }
            catch (BluetoothInterruptedException | NotInitializedException e)
            {
                Unilog.info(
                        LogTags.BLUETOOTH_FAILURE,
                        e.getMessage(), e
                );
            }
            catch (InterruptedException e)
            {
                Unilog.info(
                        LogTags.BLUETOOTH_FAILURE,
                        e.getMessage(), e
                );
                run();
            }
        }
    }

}
