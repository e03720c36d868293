/*
 * Activity lifecycle callbacks that move one BluetoothCheckFragment instance from activity to
 * activity. On each resume the fragment is added to the activity's support fragment manager under
 * its tag, unless something already holds that tag. On each pause it is removed again. Activities
 * that are not a FragmentActivity are skipped in both cases, and the other lifecycle events do
 * nothing.
 */
package com.nortafen.smartreader.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Adds a {@link BluetoothCheckFragment} to the owner of the Fragment Manager being acted upon by ActivityLifecycleCallbacks
 */
public class BluetoothCheckLifecycle implements Application.ActivityLifecycleCallbacks {

  private final BluetoothCheckFragment bluetoothCheckFragment;

  BluetoothCheckLifecycle(BluetoothCheckFragment bluetoothCheckFragment) {
    this.bluetoothCheckFragment = bluetoothCheckFragment;
  }

  @Override public void onActivityResumed(Activity activity) {
    dispatchToFragmentManager(activity, new FragmentManagerAction() {
      @Override public void apply(FragmentManager fragmentManager) {
        // The tag lookup keeps one check fragment per manager; a fragment already held under the
        // tag is left in place.
        if (fragmentManager.findFragmentByTag(BluetoothCheckFragment.BLUETOOTH_CHECK_FRAGMENT_TAG) == null) {
          // commitAllowingStateLoss avoids the exception a plain commit throws once the activity's
          // state has been saved; the change is then not part of that saved state.
          fragmentManager.beginTransaction().add(bluetoothCheckFragment, BluetoothCheckFragment.BLUETOOTH_CHECK_FRAGMENT_TAG).commitAllowingStateLoss();
        }
      }
    });
  }

  @Override public void onActivityPaused(Activity activity) {
    dispatchToFragmentManager(activity, new FragmentManagerAction() {
      @Override public void apply(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().remove(bluetoothCheckFragment).commitAllowingStateLoss();
        // Running the removal at once detaches the single shared instance before the next
        // activity's resume adds it, because a fragment instance can be added to only one manager
        // at a time.
        fragmentManager.executePendingTransactions();
      }
    });
  }

  private void dispatchToFragmentManager(Activity activity, FragmentManagerAction action) {
    if (activity instanceof FragmentActivity) {
      FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
      action.apply(fm);
    }
  }

  private interface FragmentManagerAction {
    void apply(FragmentManager fragmentManager);
  }

  // UNUSED EVENTS

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }
}
