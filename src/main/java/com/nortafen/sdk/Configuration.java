/*
 * Declares the SDK's configuration as a value type: callers set the context, application info,
 * slow mode flag and service notification on a builder, then call build() to get an immutable
 * configuration.
 */
package com.nortafen.sdk;

import android.app.Notification;
import android.content.Context;

/** The SDK's configuration: context, application info, slow mode and the service notification. */
public abstract class Configuration {

  public abstract Context context();

  public abstract ApplicationInfo applicationInfo();

  public abstract boolean slowMode();

  public abstract Notification persistentNotification();

  /**
   * The builder is a ConfigurationValue.Builder, and its build() creates the concrete
   * configuration.
   */
  public static Builder builder() {
    return new ConfigurationValue.Builder();
  }

  public abstract static class Builder {
    public abstract Builder setContext(Context context);

    public abstract Builder setApplicationInfo(ApplicationInfo applicationInfo);

    public abstract Builder setSlowMode(boolean slowMode);

    public abstract Builder setPersistentNotification(Notification persistentNotification);

    public abstract Configuration build();
  }
}
