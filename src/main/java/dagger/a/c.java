package dagger.a;

/**
 * A provider and lazy that caches the value returned by the given delegate, using double-checked
 * locking.
 */
public final class c<T> implements dagger.a_2<T>, javax.a.a_2<T> {

  // Marks that no value has been computed yet.
  private static final Object b = new Object();

  private volatile javax.a.a_2<T> c;
  /**
   * Volatile so the unlocked read in b() sees a fully stored value.
   */
  private volatile Object d = b;

  private c(javax.a.a_2<T> delegate) {
    assert delegate != null;
    this.c = delegate;
  }

  /**
   * Returns the given provider if it already is one of this class; otherwise wraps it.
   */
  public static <P extends javax.a.a_2<T>, T> javax.a.a_2<T> a(P delegate) {
    h.a(delegate);
    // Wrapping an existing c again would add a needless lock and cache.
    return (delegate instanceof c) ? delegate : new c<T>(delegate);
  }

  /**
   * Returns the given provider if it already is a {@code dagger.a_2}; otherwise wraps it.
   */
  public static <P extends javax.a.a_2<T>, T> dagger.a_2<T> b(P provider) {
    return (provider instanceof dagger.a_2)
        ? (dagger.a_2<T>) provider
        : new c<T>(h.a(provider));
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T b() {
    Object result = d;
    // After the first computation, reads take no lock.
    if (result == b) {
      synchronized (this) {
        result = d;
        if (result == b) {
          // The delegate may re-enter b() on this thread, because synchronized is reentrant. That
          // call can store d first.
          result = c.b();
          // d is read again here, since a reentrant call may have set it.
          d = a(d, result);
          // The delegate is not needed once the value is stored.
          c = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Checks for reentrant initialization, returning the value that should be used for this call.
   */
  public static Object a(Object instance, Object value) {
    // The sentinel or a g instance means nothing was stored yet.
    boolean isReentrant = !(instance == b || instance instanceof g);
    // A reentrant call returning the same object is accepted.
    if (isReentrant && instance != value) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + instance + " & " + value + ". This is likely "
          + "due to a circular dependency.");
    }
    return value;
  }
}
