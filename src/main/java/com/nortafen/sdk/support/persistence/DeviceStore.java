/*
 * Keeps one process-wide DeviceStore that reads the lock set from the encrypted database once,
 * when it is created. Lookups by key then scan that in-memory set, so later changes to the
 * database are not seen.
 */
package com.nortafen.sdk.support.persistence;

import android.content.Context;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.database.model.LockLoader;
import com.nortafen.sdk.support.util.Checks;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import java.util.Set;
import java.util.UUID;

public class DeviceStore implements DeviceProvider {

  private final SecureDatabase database;
  private Set<Device> devices;

  private static DeviceProvider instance;

  /**
   * Returns null when the database cannot be opened, and leaves instance null so the next call
   * tries again.
   */
  public synchronized static DeviceProvider getInstance(Context context, RequestSignerFactory signerFactory) {
    if (instance == null) {
      SecureDatabase database = SecureDatabase.getInstance(context, signerFactory);
      if (database != null) {
        instance = new DeviceStore(database);
      } else {
        Unilog.wtf("Database is null!");
        Checks.reportError();
      }
    }
    return instance;
  }

  private DeviceStore(SecureDatabase database) {
    this.database = database;
    this.devices = LockLoader.loadLocks(database);
  }

  @Override
  public Device getDevice(UUID uuid) {
    return findDeviceById(uuid.toString());
  }

  public Device findDeviceById(String key) {
    for(Device device : devices) {
      // Exact, case-sensitive match; getDevice passes UUID.toString(), which is the lowercase
      // hyphenated form.
      if(device.getKey().equals(key)) {
        return device;
      }
    }
    return null;
  }
}
