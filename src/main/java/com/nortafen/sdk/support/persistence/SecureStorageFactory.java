/*
 * A Dagger factory that builds a new PermissionStore on every get call, pulling the context and
 * the signer factory from their providers at that moment.
 */
package com.nortafen.sdk.support.persistence;

import android.content.Context;

import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStorageFactory implements Factory<PermissionStore> {
  private final Provider<RequestSignerFactory> signerProvider;

  private final Provider<Context> contextProvider;

  public SecureStorageFactory(Provider<RequestSignerFactory> signerProvider, Provider<Context> contextProvider) {
    this.signerProvider = signerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionStore get() {
    // The arguments are swapped relative to the constructor: this factory takes the signer
    // provider first, but PermissionStore wants the context first.
    return new PermissionStore(contextProvider.get(), signerProvider.get());
  }

  public static SecureStorageFactory create(Provider<RequestSignerFactory> signerProvider, Provider<Context> contextProvider) {
    return new SecureStorageFactory(signerProvider, contextProvider);
  }
}
