/*
 * Factory for DispatchingAndroidInjector. It holds four providers of injector-factory maps, keyed
 * by class or by name, both untyped and bounded to T, and builds a new injector from their current
 * maps on every call to a() or b(). Static overloads accept either the providers or the maps
 * themselves.
 */
package dagger.android;

import java.util.Map;

/**
 * Creates a {@code DispatchingAndroidInjector<T>} from provided injector factory maps.
 */
public final class e<T> implements dagger.a.d {

  private javax.a.a_2<Map<Class<?>, javax.a.a_2<b.b_2<?>>>> a;

  private javax.a.a_2<Map<String, javax.a.a_2<b.b_2<?>>>> b;

  private javax.a.a_2<Map<Class<? extends T>, javax.a.a_2<b.b_2<? extends T>>>> c;

  private javax.a.a_2<Map<String, javax.a.a_2<b.b_2<? extends T>>>> d;

  @Override
  public Object b() {
    // Satisfies dagger.a.d by delegating to a(), so each call yields a new injector.
    return a();
  }

  public DispatchingAndroidInjector<T> a() {
    return a(a, b, c, d);
  }

  public static <T> DispatchingAndroidInjector<T> a(
      javax.a.a_2<Map<Class<?>, javax.a.a_2<b.b_2<?>>>>
          classInjectors,
      javax.a.a_2<Map<String, javax.a.a_2<b.b_2<?>>>>
          nameInjectors,
      javax.a.a_2<Map<Class<? extends T>, javax.a.a_2<b.b_2<? extends T>>>>
          typedClassinjectors,
      javax.a.a_2<Map<String, javax.a.a_2<b.b_2<? extends T>>>>
          typedNameInjectors) {
    // Each provider's b() runs once per build, in argument order, so the providers' own caching
    // decides whether injectors share maps.
    return new DispatchingAndroidInjector<T>(
        classInjectors.b(), nameInjectors.b(), typedClassinjectors.b(),
        typedNameInjectors.b());
  }

  // Factory method that takes the maps directly instead of their providers.
  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, javax.a.a_2<b.b_2<?>>> classInjectors,
      Map<String, javax.a.a_2<b.b_2<?>>> nameInjectors,
      Map<Class<? extends T>, javax.a.a_2<b.b_2<? extends T>>> typedClassInjectors,
      Map<String, javax.a.a_2<b.b_2<? extends T>>> typedNameInjectors) {
    // The maps are passed on exactly as given.
    return new DispatchingAndroidInjector<T>(classInjectors, nameInjectors,
        typedClassInjectors, typedNameInjectors);
  }
}
