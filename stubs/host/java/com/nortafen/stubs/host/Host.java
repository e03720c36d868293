// The Android host's part under Robolectric: it starts the services the app asks the system for and brings a reader into radio range.
package com.nortafen.stubs.host;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.nortafen.sdk.support.bluetooth.gatt.GattServer;
import com.nortafen.sdk.support.bluetooth.service.BluetoothService;
import com.nortafen.sdk.support.bluetooth.service.BluetoothServiceWorker;
import com.nortafen.stubs.reader.ReaderDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    /** The user turns Bluetooth on: the adapter comes on and the system tells the app. */
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates each service the app asked to start (once) and hands it the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public void startRequestedServices() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** The reader comes into range of the phone's GATT server once it is open, opens a session and answers until the phone is done. */
    public void readerNear(ReaderDevice reader) throws InterruptedException {
        readerInRange(reader);
        reader.hello();
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (reader.exchange());
    }

    /** The reader comes into range of the phone's GATT server once it is open and links to it. */
    public void readerInRange(ReaderDevice reader) throws InterruptedException {
        GattServer server = null;
        for (int i = 0; i < 500 && server == null; i++) {
            BluetoothServiceWorker worker = ReflectionHelpers.getField(services.get(BluetoothService.class.getName()).get(), "protocolMachine");
            if (worker != null && worker.isInitialized()) {
                server = worker.getGattServer();
            } else {
                Thread.sleep(20);
            }
        }
        reader.connectTo(server);
    }
}
