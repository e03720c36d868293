/*
 * Dagger factory that creates a new ConnectivityChecker from a Context provider on every get().
 */
package com.nortafen.sdk.commercial.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {
    private final Provider<Context> contextProvider;

    public ConnectivityCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityChecker newInstance(Provider<Context> context) {
        // The Context is taken from the provider when the checker is built and is kept for that
        // checker's lifetime.
        return new ConnectivityChecker(context.get());
    }

    public static ConnectivityCheckerFactory create(Provider<Context> contextProvider) {
        return new ConnectivityCheckerFactory(contextProvider);
    }

    @Override
    public ConnectivityChecker get() {
        return newInstance(this.contextProvider);
    }
}
