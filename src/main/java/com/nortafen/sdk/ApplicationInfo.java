package com.nortafen.sdk;

/** The app's credentials for the SDK's server and its base URL. */
public abstract class ApplicationInfo {

  public abstract String id();

  public abstract String secret();

  public abstract String baseUrl();

  public static Builder builder() {
    return new ApplicationInfoValue.Builder();
  }

  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setSecret(String secret);

    public abstract Builder setBaseUrl(String baseUrl);

    public abstract ApplicationInfo build();
  }
}
