/*
 * Exposes an UpgradeController as a DeviceSession: get() fetches the controller, and
 * BluetoothModule.provideProtocolClient returns that same object typed as DeviceSession.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.commercial.firmware.UpgradeController;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;

public final class ProtocolClientFactory implements dagger.internal.Factory<DeviceSession> {
    private final javax.inject.Provider<UpgradeController> commercialProvider;

    public ProtocolClientFactory(javax.inject.Provider<UpgradeController> commercialProvider) {
        this.commercialProvider = commercialProvider;
    }

    @Override
    public DeviceSession get() {
        return provideProtocolClient(commercialProvider);
    }

    public static DeviceSession provideProtocolClient(javax.inject.Provider<UpgradeController> commercialProvider) {
        return provideProtocolClient(commercialProvider.get());
    }

    /**
     * No wrapper is created, so this DeviceSession and the CommercialModel from ModelFactory are
     * one object whenever both factories receive the same controller instance.
     */
    public static DeviceSession provideProtocolClient(UpgradeController factory) {
        return dagger.internal.Preconditions.checkNotNull(BluetoothModule.provideProtocolClient(factory), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProtocolClientFactory create(javax.inject.Provider<UpgradeController> commercialProvider) {
        return new ProtocolClientFactory(commercialProvider);
    }
}
