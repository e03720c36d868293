package com.nortafen.sdk.notifications;

/** Uploads this phone's push token once the phone has an account. */
public interface IFcmTokenRegistrar {
    void onUserAuthenticated();
}
