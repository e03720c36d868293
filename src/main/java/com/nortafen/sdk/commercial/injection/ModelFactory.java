/*
 * Exposes an UpgradeController as a CommercialModel: get() fetches the controller from its
 * provider, and BluetoothModule.provideModel returns it unchanged under the narrower type.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.commercial.firmware.UpgradeController;
import com.nortafen.sdk.commercial.model.CommercialModel;

public final class ModelFactory implements dagger.internal.Factory<CommercialModel> {
    private final javax.inject.Provider<UpgradeController> commercialProvider;

    public ModelFactory(javax.inject.Provider<UpgradeController> commercialProvider) {
        this.commercialProvider = commercialProvider;
    }

    @Override
    public CommercialModel get() {
        return provideModel(commercialProvider);
    }

    public static CommercialModel provideModel(javax.inject.Provider<UpgradeController> commercialProvider) {
        return provideModel(commercialProvider.get());
    }

    /**
     * No copy is made, so when the provider hands out one controller, this CommercialModel and the
     * DeviceSession from ProtocolClientFactory are the same object and see each other's state.
     */
    public static CommercialModel provideModel(UpgradeController factory) {
        return dagger.internal.Preconditions.checkNotNull(BluetoothModule.provideModel(factory), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ModelFactory create(javax.inject.Provider<UpgradeController> commercialProvider) {
        return new ModelFactory(commercialProvider);
    }
}
