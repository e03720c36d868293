package com.nortafen.sdk.support.protocol.crypto;

import dagger.internal.Factory;

/**
 * Factory for the {@link CryptoHelper}.
 *
 * @see Factory
 */
public final class CryptoHelperFactory implements Factory {

    private static final CryptoHelperFactory INSTANCE = new CryptoHelperFactory();

    @Override
    public Object get() {
        return createHelper();
    }

    /**
     * Creates new crypto helper instances.
     *
     * @return New crypto helper.
     */
    public CryptoHelper createHelper() {
        return provideHelper();
    }

    /**
     * Instantiate a new crypto helper.
     *
     * @return New crypto helper.
     */
    public static CryptoHelper provideHelper() {
        return new CryptoHelper();
    }

    /**
     * Get an instance of the factory.
     *
     * @return The single instance of this class.
     */
    public static CryptoHelperFactory getInstance() {
        return INSTANCE;
    }
}
