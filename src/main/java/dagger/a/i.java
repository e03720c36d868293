package dagger.a;

/**
 * A provider that caches the value returned by the given delegate on first request.
 *
 * <p>No attempt at thread safety is made; {@link c} is the synchronized variant.
 */
public final class i<T> implements javax.a.a_2<T> {

  // Marks that no value has been computed yet.
  private static final Object b = new Object();

  private volatile javax.a.a_2<T> c;
  private volatile Object d = b;

  private i(javax.a.a_2<T> provider) {
    assert provider != null;
    this.c = provider;
  }

  /** Returns a new i caching the given provider, unless it already caches. */
  public static <P extends javax.a.a_2<T>, T> javax.a.a_2<T> a(P provider) {
    // A c already caches, so it is returned unwrapped too.
    if (provider instanceof i || provider instanceof c) {
      return provider;
    }
    return new i<T>(h.a(provider));
  }

  @SuppressWarnings("unchecked") // provider and result are type T at construction
  @Override
  public T b() {
    // No lock is taken; concurrent first calls may each invoke the provider.
    Object result = d;
    if (result == b) {
      javax.a.a_2<T> provider = this.c;
      // c is cleared only after d is written, and both are volatile. A null provider therefore
      // means d already holds the value.
      if (provider == null) {
        result = d;
      } else {
        result = provider.b();
        // This write must stay before c is cleared, or the read above could see the sentinel.
        d = result;
        c = null;
      }
    }
    return (T) result;
  }
}
