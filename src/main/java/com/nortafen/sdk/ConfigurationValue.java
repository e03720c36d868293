/*
 * Immutable Configuration bundling a Context, an ApplicationInfo, a slow-mode flag and a
 * persistent Notification, built only through the nested Builder. Setters reject null objects and
 * build lists every property still unset, so equals, hashCode and toString use the fields without
 * null checks. Equality is checked against any Configuration through its accessors, so two
 * configurations with equal parts compare equal whichever implementation holds them.
 */
package com.nortafen.sdk;

import android.app.Notification;
import android.content.Context;

final class ConfigurationValue extends Configuration {

  private final Context context;
  private final ApplicationInfo applicationInfo;
  private final boolean slowMode;
  private final Notification persistentNotification;

  private ConfigurationValue(
      Context context,
      ApplicationInfo applicationInfo,
      boolean slowMode,
      Notification persistentNotification) {
    this.context = context;
    this.applicationInfo = applicationInfo;
    this.slowMode = slowMode;
    this.persistentNotification = persistentNotification;
  }

  @Override
  public Context context() {
    return context;
  }

  @Override
  public ApplicationInfo applicationInfo() {
    return applicationInfo;
  }

  @Override
  public boolean slowMode() {
    return slowMode;
  }

  @Override
  public Notification persistentNotification() {
    return persistentNotification;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Configuration) {
      Configuration that = (Configuration) o;
      // Context and Notification are compared with their own equals, so the result depends on
      // those classes.
      return (this.context.equals(that.context()))
           && (this.applicationInfo.equals(that.applicationInfo()))
           && (this.slowMode == that.slowMode())
           && (this.persistentNotification.equals(that.persistentNotification()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-and-XOR scheme as ApplicationInfoValue, with the flag
    // first mapped to an int.
    int h = 1;
    h *= 1000003;
    h ^= this.context.hashCode();
    h *= 1000003;
    h ^= this.applicationInfo.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= this.slowMode ? 1231 : 1237;
    h *= 1000003;
    h ^= this.persistentNotification.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Configuration{"
         + "context=" + context + ", "
         + "applicationInfo=" + applicationInfo + ", "
         + "slowMode=" + slowMode + ", "
         + "persistentNotification=" + persistentNotification
        + "}";
  }

  static final class Builder extends Configuration.Builder {
    private Context context;
    private ApplicationInfo applicationInfo;
    /**
     * A boxed Boolean lets build tell an unset flag (null) from an explicit false.
     */
    private Boolean slowMode;
    private Notification persistentNotification;
    @Override
    public Configuration.Builder setPersistentNotification(Notification persistentNotification) {
      if (persistentNotification == null) {
        throw new NullPointerException("Null persistentNotification");
      }
      this.persistentNotification = persistentNotification;
      return this;
    }
    @Override
    public Configuration.Builder setContext(Context context) {
      if (context == null) {
        throw new NullPointerException("Null context");
      }
      this.context = context;
      return this;
    }
    @Override
    public Configuration.Builder setApplicationInfo(ApplicationInfo applicationInfo) {
      if (applicationInfo == null) {
        throw new NullPointerException("Null applicationInfo");
      }
      this.applicationInfo = applicationInfo;
      return this;
    }
    /**
     * The parameter is primitive, so no null check is needed.
     */
    @Override
    public Configuration.Builder setSlowMode(boolean slowMode) {
      this.slowMode = slowMode;
      return this;
    }
    @Override
    public Configuration build() {
      // With only context and applicationInfo set, for example, the exception message is "Missing
      // required properties: slowMode persistentNotification".
      String missing = "";
      if (context == null) {
        missing += " context";
      }
      if (applicationInfo == null) {
        missing += " applicationInfo";
      }
      if (slowMode == null) {
        missing += " slowMode";
      }
      if (persistentNotification == null) {
        missing += " persistentNotification";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // slowMode is unboxed here, and the null case has already thrown above.
      return new ConfigurationValue(
          context,
          applicationInfo,
          slowMode,
          persistentNotification);
    }
  }

}
