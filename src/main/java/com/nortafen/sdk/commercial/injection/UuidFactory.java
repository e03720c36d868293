/*
 * Turns an injected String key into a UUID through BluetoothModule.uuidForEnvironment; get() reads
 * the key from its provider on each call.
 */
package com.nortafen.sdk.commercial.injection;

import java.util.UUID;

public final class UuidFactory implements dagger.internal.Factory<UUID> {
    private final javax.inject.Provider<String> stringProvider;

    public UuidFactory(javax.inject.Provider<String> stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public UUID get() {
        return provideUuid(stringProvider);
    }

    public static UUID provideUuid(javax.inject.Provider<String> stringProvider) {
        return provideUuid(stringProvider.get());
    }

    /**
     * A key with no recognized marker makes the call throw inside BluetoothModule, so get() fails
     * with that exception rather than with the null-check message.
     */
    public static UUID provideUuid(String string) {
        return dagger.internal.Preconditions.checkNotNull(BluetoothModule.uuidForEnvironment(string), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UuidFactory create(javax.inject.Provider<String> stringProvider) {
        return new UuidFactory(stringProvider);
    }
}
