/*
 * Immutable ApplicationInfo holding an id, secret and base URL, created only through its nested
 * Builder. Each Builder setter rejects null, and build reports every unset property at once. A
 * built value therefore never holds null fields, which equals and hashCode rely on.
 */
package com.nortafen.sdk;

final class ApplicationInfoValue extends ApplicationInfo {

  private final String id;
  private final String secret;
  private final String baseUrl;

  private ApplicationInfoValue(
      String id,
      String secret,
      String baseUrl) {
    this.id = id;
    this.secret = secret;
    this.baseUrl = baseUrl;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String secret() {
    return secret;
  }

  @Override
  public String baseUrl() {
    return baseUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any ApplicationInfo with an equal id, secret and baseUrl, compared
    // through its accessors.
    if (o instanceof ApplicationInfo) {
      ApplicationInfo that = (ApplicationInfo) o;
      return (this.id.equals(that.id()))
           && (this.secret.equals(that.secret()))
           && (this.baseUrl.equals(that.baseUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is folded in by multiplying the running value by 1000003 and XORing the
    // hash, so field order affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.secret.hashCode();
    h *= 1000003;
    h ^= this.baseUrl.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ApplicationInfo{"
         + "id=" + id + ", "
         + "secret=" + secret + ", "
         + "baseUrl=" + baseUrl
        + "}";
  }

  static final class Builder extends ApplicationInfo.Builder {
    private String id;
    private String secret;
    private String baseUrl;
    @Override
    public ApplicationInfo.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ApplicationInfo build() {
      // Names of unset properties are appended in order. For example, with only id set the message
      // reads "Missing required properties: secret baseUrl".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (secret == null) {
        missing += " secret";
      }
      if (baseUrl == null) {
        missing += " baseUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ApplicationInfoValue(
          id,
          secret,
          baseUrl);
    }
    @Override
    public ApplicationInfo.Builder setSecret(String secret) {
      if (secret == null) {
        throw new NullPointerException("Null secret");
      }
      this.secret = secret;
      return this;
    }
    @Override
    public ApplicationInfo.Builder setBaseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
  }

}
