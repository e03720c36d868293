/*
 * Runs each start request on one dedicated worker thread, one at a time and in arrival order.
 * onCreate starts a HandlerThread named by the constructor argument and attaches an IntentHandler
 * to its looper. onStartCommand posts every incoming intent to that handler, which hands it to
 * dispatchIntent. dispatchIntent drops null intents and intents whose action fails
 * Checks.checkNotNull, and passes the rest to the subclass's onHandleIntent. onDestroy quits the
 * looper, and binding is not offered.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.util.Checks;

public abstract class BackgroundIntentService extends Service {
    private volatile Looper looper;
    private volatile Handler handler;

    private String threadName;

    public BackgroundIntentService(String threadName) {
        this.threadName = threadName;
    }

    protected abstract void onHandleIntent(Intent intent);

    /**
     * Called on the worker thread. All intents share one looper, so a slow onHandleIntent delays
     * every intent queued after it.
     */
    protected void dispatchIntent(Intent intent) {
        if(intent == null){
            return;
        }
        if(!Checks.checkNotNull(intent.getAction())){
            return;
        }
        onHandleIntent(intent);
    }

    protected void finish() {
        // Calling stopSelf leads to onDestroy, which quits the looper and so drops any messages
        // still queued.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (Exception e) {
            Unilog.debug(e, "error: ");
        }
        // The thread must be started before getLooper is called, because getLooper waits until the
        // thread has created its looper.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();

        this.looper = thread.getLooper();
        handler = new IntentHandler(looper);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            Unilog.debug(e, "error: ");
        }
        if (looper != null) {
            looper.quit();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message message = handler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        handler.sendMessage(message);
        // With START_STICKY the system may restart the service with a null intent, which
        // dispatchIntent ignores.
        return START_STICKY;
    }

    private final class IntentHandler extends Handler {
        IntentHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            dispatchIntent((Intent) msg.obj);
        }
    }

}
