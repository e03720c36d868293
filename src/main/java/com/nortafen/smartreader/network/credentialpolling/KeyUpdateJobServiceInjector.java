package com.nortafen.smartreader.network.credentialpolling;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;

/**
 * Helper used to inject the credential sync controller
 */
public final class KeyUpdateJobServiceInjector {

  /**
   * Must run before a poll task is created, or the task holds a null registrar.
   */
  public static void setCredentialSync(KeyUpdateJobService service, WalletDeviceRegistrar credentialSync) {
    service.credentialSync = credentialSync;
  }
}
