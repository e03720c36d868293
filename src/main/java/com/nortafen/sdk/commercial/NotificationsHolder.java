package com.nortafen.sdk.commercial;

import com.nortafen.sdk.notifications.NotificationConfig;

public class NotificationsHolder {

    /**
     * One instance per class loader. Each setNotifications call replaces it, and null clears it.
     */
    private static NotificationConfig notificationsService = null;

    /**
     * @return The saved notifications instance, or null if none has been set.
     */
    public static NotificationConfig getNotifications() {
        return notificationsService;
    }

    public static void setNotifications(NotificationConfig notificationsService) {
        NotificationsHolder.notificationsService = notificationsService;
    }
}
