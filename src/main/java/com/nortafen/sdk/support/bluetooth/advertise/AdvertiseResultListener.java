/*
 * Turns the asynchronous start-advertising callback into a result a caller can wait for. The
 * caller calls resetLatch before each start, then awaitResult blocks until onStartSuccess or
 * onStartFailure stores the outcome in success and counts the latch down.
 */
package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.nortafen.sdk.support.logging.Unilog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AdvertiseResultListener extends AdvertiseCallback
{

    private volatile CountDownLatch  latch;
    private volatile boolean         success = true;

    AdvertiseResultListener()
    {
        resetLatch();
    }

    void resetLatch()
    {
        // Counting down the previous latch releases any thread still waiting on it, instead of
        // leaving it waiting for its full timeout.
        CountDownLatch oldLatch = latch;
        latch = new CountDownLatch(1);
        if (oldLatch != null)
            oldLatch.countDown();
    }

    public boolean awaitResult()
            throws InterruptedException
    {
        // The wait ends after 128 ms even if no callback has arrived; success then keeps its last
        // stored value, which starts as true.
        latch.await(128L, TimeUnit.MILLISECONDS);
        return success;
    }

    @Override
    public void onStartFailure(int errorCode)
    {
        Unilog.info("Received Failure: " + errorCode);

        if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED)
        {
            // Advertising is already running, so it counts as a success
            success = true;
        }
        else
        {
            success = false;
        }

        latch.countDown();
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect)
    {
        success = true;
        latch.countDown();
    }
}
