/*
 * Static helpers that each write one injector into the matching package-private field of c. The
 * final a(c) calls e(), which clears the flag that c checks after its application injector has
 * run.
 */
package dagger.android;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/**
 * Sets the package-private injector fields of {@link c} and marks it as injected.
 */
public final class d {
  public static void a(
      c app, DispatchingAndroidInjector<Activity> activityInjector) {
    // c returns this field from f() and g().
    app.h_3 = activityInjector;
  }

  public static void b(
      c app, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    app.i_3 = broadcastReceiverInjector;
  }

  public static void c(
      c app, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    app.j = fragmentInjector;
  }

  public static void d(
      c app, DispatchingAndroidInjector<Service> serviceInjector) {
    app.k = serviceInjector;
  }

  public static void e(
      c app, DispatchingAndroidInjector<ContentProvider> contentProviderInjector) {
    app.l = contentProviderInjector;
  }

  /**
   * The injector started in c.onCreate must reach this call, or c throws IllegalStateException
   * because its flag stays set.
   */
  public static void a(c app) {
    app.e();
  }
}
