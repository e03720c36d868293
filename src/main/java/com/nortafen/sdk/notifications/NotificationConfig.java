package com.nortafen.sdk.notifications;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;

/** The app's push notification setup, held for the SDK by NotificationsHolder. */
public class NotificationConfig {
    private final WalletDeviceRegistrar registrar;
    private final IFcmTokenRegistrar tokenRegistrar;

    public NotificationConfig(WalletDeviceRegistrar registrar, IFcmTokenRegistrar tokenRegistrar) {
        this.registrar = registrar;
        this.tokenRegistrar = tokenRegistrar;
    }
}
