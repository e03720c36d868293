/*
 * Supplies a Function0<Boolean> built from an AccountStore by
 * NotificationTokenHelper.notificationPredicate; get() fetches the store from its provider once,
 * and the returned function queries it again on every invocation.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.commercial.session.AccountStore;

import kotlin.jvm.functions.Function0;

public final class NotificationPredicateFactory implements dagger.internal.Factory<Function0<Boolean>> {
    private final javax.inject.Provider<AccountStore> settingsProvider;

    public NotificationPredicateFactory(javax.inject.Provider<AccountStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Function0<Boolean> get() {
        return provideNotificationPredicate(settingsProvider);
    }

    public static Function0<Boolean> provideNotificationPredicate(javax.inject.Provider<AccountStore> settingsProvider) {
        return provideNotificationPredicate(settingsProvider.get());
    }

    /**
     * The store is captured rather than its current answer: the function returns true whenever
     * hasNoAccount() reports false at call time, so later changes to the store change its result
     * without a new injection.
     */
    public static Function0<Boolean> provideNotificationPredicate(AccountStore settingsProvider) {
        return dagger.internal.Preconditions.checkNotNull(NotificationTokenHelper.notificationPredicate(settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NotificationPredicateFactory create(javax.inject.Provider<AccountStore> settingsProvider) {
        return new NotificationPredicateFactory(settingsProvider);
    }
}
