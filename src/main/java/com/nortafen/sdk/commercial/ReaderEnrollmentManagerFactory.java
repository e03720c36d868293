/*
 * Dagger factory that builds ReaderEnrollmentManager instances from seven providers. get(), b()
 * and the static provideReaderEnrollmentManager all lead to the same construction. On each build
 * six providers are resolved, and the BluetoothState provider is passed on unresolved so the
 * manager can draw fresh observables later. create builds the factory itself from the same
 * providers.
 */
package com.nortafen.sdk.commercial;

import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.reader.ReaderSyncer;
import com.nortafen.sdk.support.persistence.PermissionStore;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;

import dagger.internal.Factory;

import io.reactivex.Observable;

/**
 * Keeps no instance: every get() builds a new ReaderEnrollmentManager.
 */
public final class ReaderEnrollmentManagerFactory implements Factory<ReaderEnrollmentManager> {
 /**
  * Held as providers so each dependency is resolved only when a manager is built, once per build.
  */
 private final javax.inject.Provider<CallbackDispatcher> lockProtocolProvider;

 private final javax.inject.Provider<CommercialModel> sessionStoreProvider;

 private final javax.inject.Provider<ReadersApi> adminApiProvider;

 private final javax.inject.Provider<SessionKeyStore> keyStoreProvider;

 private final javax.inject.Provider<ReaderSyncer> readerMapperProvider;

 private final javax.inject.Provider<PermissionStore> permissionStoreProvider;

 /**
  * Never resolved here; the manager keeps this provider and calls get() for each reader model it
  * builds.
  */
 private final javax.inject.Provider<Observable<BluetoothState>> userSourceProvider;

 public ReaderEnrollmentManagerFactory(
     javax.inject.Provider<CallbackDispatcher> lockProtocolProvider,
     javax.inject.Provider<CommercialModel> sessionStoreProvider,
     javax.inject.Provider<ReadersApi> adminApiProvider,
     javax.inject.Provider<SessionKeyStore> keyStoreProvider,
     javax.inject.Provider<ReaderSyncer> readerMapperProvider,
     javax.inject.Provider<PermissionStore> permissionStoreProvider,
     javax.inject.Provider<Observable<BluetoothState>> userSourceProvider) {
  this.lockProtocolProvider = lockProtocolProvider;
  this.sessionStoreProvider = sessionStoreProvider;
  this.adminApiProvider = adminApiProvider;
  this.keyStoreProvider = keyStoreProvider;
  this.readerMapperProvider = readerMapperProvider;
  this.permissionStoreProvider = permissionStoreProvider;
  this.userSourceProvider = userSourceProvider;
 }

 /**
  * Delegates to the static method with this factory's providers, so each call yields a separately
  * wired manager.
  */
 public ReaderEnrollmentManager get() {
  return provideReaderEnrollmentManager(
      lockProtocolProvider,
      sessionStoreProvider,
      adminApiProvider,
      keyStoreProvider,
      readerMapperProvider,
      permissionStoreProvider,
      userSourceProvider);
 }

 /**
  * Same result as get().
  */
 public ReaderEnrollmentManager b() {
  return get();
 }

 public static ReaderEnrollmentManager provideReaderEnrollmentManager(
     javax.inject.Provider<CallbackDispatcher> lockProtocolProvider,
     javax.inject.Provider<CommercialModel> sessionStoreProvider,
     javax.inject.Provider<ReadersApi> adminApiProvider,
     javax.inject.Provider<SessionKeyStore> keyStoreProvider,
     javax.inject.Provider<ReaderSyncer> readerMapperProvider,
     javax.inject.Provider<PermissionStore> permissionStoreProvider,
     javax.inject.Provider<Observable<BluetoothState>> userSourceProvider) {
  // The arguments follow the constructor's parameter order, which differs from the manager's field
  // order, so keep them aligned when parameters change. userSourceProvider is passed as the
  // provider itself, not resolved with get().
  return new ReaderEnrollmentManager(
      lockProtocolProvider.get(),
      sessionStoreProvider.get(),
      adminApiProvider.get(),
      keyStoreProvider.get(),
      readerMapperProvider.get(),
      permissionStoreProvider.get(),
      userSourceProvider);
 }

 /**
  * Only stores the providers; no dependency is resolved until get() or b() is called.
  */
 public static ReaderEnrollmentManagerFactory create(
     javax.inject.Provider<CallbackDispatcher> lockProtocolProvider,
     javax.inject.Provider<CommercialModel> sessionStoreProvider,
     javax.inject.Provider<ReadersApi> adminApiProvider,
     javax.inject.Provider<SessionKeyStore> keyStoreProvider,
     javax.inject.Provider<ReaderSyncer> readerMapperProvider,
     javax.inject.Provider<PermissionStore> permissionStoreProvider,
     javax.inject.Provider<Observable<BluetoothState>> userSourceProvider) {
  return new ReaderEnrollmentManagerFactory(
      lockProtocolProvider,
      sessionStoreProvider,
      adminApiProvider,
      keyStoreProvider,
      readerMapperProvider,
      permissionStoreProvider,
      userSourceProvider);
 }
}
