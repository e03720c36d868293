package dagger.android;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.google.errorprone.annotations.ForOverride;

/**
 * An {@link Application} that injects itself in {@link #onCreate()} using the injector
 * returned by {@link #d()}.
 */
public abstract class c extends Application implements f {

  DispatchingAndroidInjector<Activity> h_3;
  DispatchingAndroidInjector<Service> k;
  DispatchingAndroidInjector<ContentProvider> l;
  DispatchingAndroidInjector<BroadcastReceiver> i_3;
  DispatchingAndroidInjector<Fragment> j;

  /**
   * true until e() runs, meaning injection has not happened yet.
   */
  private volatile boolean a = true;

  @Override
  public b g() {
    // Returns only the activity injector.
    return f();
  }

  @Override
  public void onCreate() {
    // The framework onCreate runs before injection.
    super.onCreate();
    a();
  }

  private void a() {
    // Double-checked on the volatile flag, so injection runs once even if a() is reached
    // concurrently.
    if (a) {
      synchronized (this) {
        if (a) {
          b<c> applicationInjector =
              (b<c>) d();
          // Injecting this instance must call e() (through d.a(app)), or the check below throws.
          applicationInjector.a(this);
          // The injector must have called e() while injecting.
          if (a) {
            throw new IllegalStateException(
                "The AndroidInjector returned from applicationInjector() did not inject the "
                + "DaggerApplication");
          }
        }
      }
    }
  }

  /**
   * Marks this instance as injected.
   */
  void e() {
    a = false;
  }

  public DispatchingAndroidInjector<Activity> f() {
    return h_3;
  }

  /** Implementations return the injector that {@link #a()} calls on this instance. */
  @ForOverride
  protected abstract b<? extends c> d();
}
