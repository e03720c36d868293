package com.nortafen.sdk.notifications;

/** The app's push notification setup, held for the SDK by NotificationsHolder. */
public class NotificationConfig {
}
