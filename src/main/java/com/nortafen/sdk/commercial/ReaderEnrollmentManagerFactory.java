package com.nortafen.sdk.commercial;

import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.reader.ReaderSyncer;
import com.nortafen.sdk.support.persistence.PermissionStore;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;

import dagger.a.d;

import io.reactivex.p;

/**
 * Keeps no instance: every get() or b() builds a new ReaderEnrollmentManager.
 */
public final class ReaderEnrollmentManagerFactory implements d<ReaderEnrollmentManager> {
 private final javax.a.a_2<CallbackDispatcher> lockProtocolProvider;

 private final javax.a.a_2<CommercialModel> sessionStoreProvider;

 private final javax.a.a_2<ReadersApi> adminApiProvider;

 private final javax.a.a_2<SessionKeyStore> keyStoreProvider;

 private final javax.a.a_2<ReaderSyncer> readerMapperProvider;

 private final javax.a.a_2<PermissionStore> permissionStoreProvider;

 private final javax.a.a_2<p<BluetoothState>> userSourceProvider;

 public ReaderEnrollmentManagerFactory(
     javax.a.a_2<CallbackDispatcher> lockProtocolProvider,
     javax.a.a_2<CommercialModel> sessionStoreProvider,
     javax.a.a_2<ReadersApi> adminApiProvider,
     javax.a.a_2<SessionKeyStore> keyStoreProvider,
     javax.a.a_2<ReaderSyncer> readerMapperProvider,
     javax.a.a_2<PermissionStore> permissionStoreProvider,
     javax.a.a_2<p<BluetoothState>> userSourceProvider) {
  this.lockProtocolProvider = lockProtocolProvider;
  this.sessionStoreProvider = sessionStoreProvider;
  this.adminApiProvider = adminApiProvider;
  this.keyStoreProvider = keyStoreProvider;
  this.readerMapperProvider = readerMapperProvider;
  this.permissionStoreProvider = permissionStoreProvider;
  this.userSourceProvider = userSourceProvider;
 }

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
  * Delegates to get(), so both entry points behave the same.
  */
 @Override
 public ReaderEnrollmentManager b() {
  return get();
 }

 public static ReaderEnrollmentManager provideReaderEnrollmentManager(
     javax.a.a_2<CallbackDispatcher> lockProtocolProvider,
     javax.a.a_2<CommercialModel> sessionStoreProvider,
     javax.a.a_2<ReadersApi> adminApiProvider,
     javax.a.a_2<SessionKeyStore> keyStoreProvider,
     javax.a.a_2<ReaderSyncer> readerMapperProvider,
     javax.a.a_2<PermissionStore> permissionStoreProvider,
     javax.a.a_2<p<BluetoothState>> userSourceProvider) {
  // The arguments follow the constructor's parameter order, which differs from the manager's field
  // order, so keep them aligned when parameters change. userSourceProvider is passed as the
  // provider itself, not resolved with b().
  return new ReaderEnrollmentManager(
      lockProtocolProvider.b(),
      sessionStoreProvider.b(),
      adminApiProvider.b(),
      keyStoreProvider.b(),
      readerMapperProvider.b(),
      permissionStoreProvider.b(),
      userSourceProvider);
 }

 /**
  * Only stores the providers; nothing is resolved until get() is called.
  */
 public static ReaderEnrollmentManagerFactory create(
     javax.a.a_2<CallbackDispatcher> lockProtocolProvider,
     javax.a.a_2<CommercialModel> sessionStoreProvider,
     javax.a.a_2<ReadersApi> adminApiProvider,
     javax.a.a_2<SessionKeyStore> keyStoreProvider,
     javax.a.a_2<ReaderSyncer> readerMapperProvider,
     javax.a.a_2<PermissionStore> permissionStoreProvider,
     javax.a.a_2<p<BluetoothState>> userSourceProvider) {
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
