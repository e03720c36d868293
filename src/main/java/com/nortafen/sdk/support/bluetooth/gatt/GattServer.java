package com.nortafen.sdk.support.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;

import com.nortafen.sdk.support.bluetooth.exception.GattServerUnavailableException;
import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothAdapterWrapper;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothHardwareGattServer;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothLeWrapper;
import com.nortafen.sdk.support.logging.Unilog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 1, 13},
        d1 = "\0h\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0012\n\u0002\b\u0002\b\u0016\u0018\u00002\u00020\u0001B\u001b\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\u0007J\u000e\u0010\u0013\u001a\u00020\u000e2\u0006\u0010\u0014\u001a\u00020\u0006J\b\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u0017\u001a\u00020\u000e2\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J\u0010\u0010\u001a\u001a\u00020\u00162\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J\u0018\u0010\u001b\u001a\u00020\u00162\u0006\u0010\u001c\u001a\u00020\f2\u0006\u0010\u001d\u001a\u00020\u001eH\u0016J\u0010\u0010\u001f\u001a\u00020\u00162\u0006\u0010\u001c\u001a\u00020 H\u0016J(\u0010!\u001a\u00020\u00162\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\"\u001a\u00020#2\u0006\u0010$\u001a\u00020#2\u0006\u0010%\u001a\u00020&H\u0016J\b\u0010'\u001a\u00020\u0016H\u0002R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0017\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00058F\u00a2\u0006\u0006\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006(",
        d2 = {
                "Lcom/nortafen/sdk/support/bluetooth/gatt/GattServer;",
                "",
                "mHardwareManager",
                "Lcom/nortafen/sdk/support/bluetooth/hardware/BluetoothHardwareManager;",
                "initialGattServices",
                "",
                "Landroid/bluetooth/BluetoothGattService;",
                "(Lcom/nortafen/sdk/support/bluetooth/hardware/BluetoothHardwareManager;Ljava/util/List;)V",
                "mGatt",
                "Lcom/nortafen/sdk/support/bluetooth/hardware/BluetoothHardwareGattServer;",
                "mGattServerCallbacks",
                "Ljava/lang/ref/WeakReference;",
                "Lcom/nortafen/sdk/support/bluetooth/gatt/BluetoothGattServerCallbacks;",
                "mIsOpen",
                "",
                "serverServiceUUIDs",
                "Ljava/util/UUID;",
                "getServerServiceUUIDs",
                "()Ljava/util/List;",
                "addService",
                "service",
                "close",
                "",
                "connect",
                "device",
                "Landroid/bluetooth/BluetoothDevice;",
                "disconnect",
                "open",
                "callbacks",
                "serviceRegistrationDelayMs",
                "",
                "registerConnectionCallbacks",
                "Lcom/nortafen/sdk/support/bluetooth/gatt/BluetoothConnectionCallbacks;",
                "sendResponse",
                "requestId",
                "",
                "offset",
                "response",
                "",
                "throwIfIllegalState",
                "sdk_releaseProguard"
        }
)
public class GattServer
{
    private WeakReference<BluetoothGattServerCallbacks> serverCallbacks;

    private boolean isOpen;

    private final BluetoothLeWrapper hardwareManager;

    private BluetoothHardwareGattServer gatt;

    private final List<BluetoothGattService> gattServices;

    private synchronized void throwIfIllegalState() throws NotInitializedException
    {
        if (!isOpen)
        {
            throw new NotInitializedException();
        }
    }

    public synchronized void close()
    {
        Unilog.verbose("Closing Gatt Server");
        if (isOpen)
        {
            isOpen = false;

            BluetoothHardwareGattServer gatt = this.gatt;

            if (gatt == null)
            {
                Intrinsics.throwNpe();
            }

            gatt.close();
            this.gatt = null;
        }
    }

    public synchronized boolean connect(BluetoothDevice device) throws NotInitializedException
    {
        Intrinsics.checkParameterIsNotNull(device, "device");
        throwIfIllegalState();
        BluetoothHardwareGattServer gatt = this.gatt;
        if (gatt == null)
        {
            Intrinsics.throwNpe();
        }
        return gatt.connect(device);
    }

    public synchronized void sendResponse(BluetoothDevice device, int requestId, int offset, byte[] response) throws NotInitializedException
    {
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(response, "response");
        throwIfIllegalState();
        BluetoothHardwareGattServer gatt = this.gatt;

        if (gatt == null)
        {
            Intrinsics.throwNpe();
        }
        gatt.sendResponse(device, requestId, offset, response);
    }

    public synchronized void registerConnectionCallbacks(BluetoothConnectionCallbacks callbacks)
    {
        Intrinsics.checkParameterIsNotNull(callbacks, "callbacks");
        BluetoothGattServerCallbacks current = serverCallbacks.get();
        if (current != null)
        {
            current.addConnectionCallback(callbacks);
        }
    }

    public synchronized void open(BluetoothGattServerCallbacks callbacks, long serviceRegistrationDelayMs) throws GattServerUnavailableException, NotInitializedException
    {
        Intrinsics.checkParameterIsNotNull(callbacks, "callbacks");
        Unilog.verbose("Opening the Gatt Server");
        if (isOpen)
        {
            Unilog.verbose("Gatt Server is Already Open");
            return;
        }

        if (serviceRegistrationDelayMs < 0)
        {
            Unilog.verbose("Can't have a negative service registration delay.");
            throw new GattServerUnavailableException();
        }

        BluetoothAdapterWrapper adapter = this.hardwareManager.getAdapter();
        Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "mHardwareManager.adapter");
        if (!adapter.isEnabled())
        {
            Unilog.verbose("Couldn't Access Bluetooth Adapter");
            throw new NotInitializedException();
        }
        this.gatt = hardwareManager.openGattServer(callbacks);
        BluetoothHardwareGattServer gatt = this.gatt;
        if (gatt == null)
        {
            Intrinsics.throwNpe();
        }
        if (!gatt.isEnabled())
        {
            this.gatt = null;
            Unilog.verbose("Gatt Server is Disabled");
            throw new GattServerUnavailableException();
        }
        boolean uuidsMatch;
        if (!this.gattServices.isEmpty())
        {
            Iterable<BluetoothGattService> services = (Iterable) this.gattServices;
            Collection<Boolean> results = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(services, 10));

            for (Iterator<BluetoothGattService> iterator = services.iterator(); iterator.hasNext(); )
            {
                BluetoothGattService it = iterator.next();

                try
                {
                    Thread.sleep(serviceRegistrationDelayMs);
                }
                catch (InterruptedException e)
                {
                    gatt.close();
                    this.gatt = null;
                    throw sneakyThrow(e);
                }

                BluetoothHardwareGattServer gatt2 = this.gatt;

                if (gatt2 == null)
                {
                    Intrinsics.throwNpe();
                }

                results.add(gatt2.addService(it));
            }

            // Every service has to be registered successfully
            boolean allAdded = true;
            Iterator<Boolean> resultIterator = results.iterator();
            while (resultIterator.hasNext())
            {
                if (!resultIterator.next())
                {
                    allAdded = false;
                    break;
                }
            }

            uuidsMatch = allAdded;
        }

        else
        {
            uuidsMatch = true;
        }

        if (uuidsMatch != true)
        {
            gatt = this.gatt;
            if (gatt == null)
            {
                Intrinsics.throwNpe();
            }
            gatt.close();
            this.gatt = null;
            Unilog.verbose("Gatt Server unable to register services");
            throw new GattServerUnavailableException();
        }
        this.serverCallbacks = new WeakReference<>(callbacks);
        this.isOpen = true;
    }

    public final List<UUID> getServerServiceUUIDs()
    {
        BluetoothHardwareGattServer gatt2 = this.gatt;
        if (gatt2 == null)
        {
            Intrinsics.throwNpe();
        }
        List<BluetoothGattService> list = gatt2.getServices();
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "mGatt!!.services");
        Iterable<BluetoothGattService> iterable = (Iterable) list;
        Collection<UUID> collection = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (BluetoothGattService it : iterable)
        {
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            collection.add(it.getUuid());
        }
        return (List) collection;
    }

    public GattServer(BluetoothLeWrapper hardwareManager, List<? extends BluetoothGattService> initialGattServices)
    {
        Intrinsics.checkParameterIsNotNull(hardwareManager, "mHardwareManager");
        Intrinsics.checkParameterIsNotNull(initialGattServices, "initialGattServices");
        this.hardwareManager = hardwareManager;
        this.gattServices = (List<BluetoothGattService>) initialGattServices;
        this.serverCallbacks = new WeakReference<>(null);
    }

    // Propagates a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
