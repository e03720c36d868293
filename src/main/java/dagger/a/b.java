package dagger.a;

/**
 * A provider whose delegate is set once after construction.
 *
 * @param <T> the type of object the delegate provides.
 */
public final class b<T> implements d<T> {
  /**
   * Set exactly once through a(); it is never cleared.
   */
  private javax.a.a_2<T> a;

  @Override
  public T b() {
    // Calling before a provider is set throws.
    if (a == null) {
      throw new IllegalStateException();
    }
    return a.b();
  }

  public void a(javax.a.a_2<T> provider) {
    if (provider == null) {
      throw new IllegalArgumentException();
    }
    // A second set throws, even with the same provider.
    if (a != null) {
      throw new IllegalStateException();
    }
    a = provider;
  }
}
