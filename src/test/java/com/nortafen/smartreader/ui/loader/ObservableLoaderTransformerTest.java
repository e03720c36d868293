/*
 * Checks that a Maybe composed with ObservableLoaderTransformer runs through a loader bound to an
 * activity, and that the load runs again after the activity stops and starts. The counter loads
 * counts the callable's runs, and awaitLoads waits for it to reach a given count.
 */
package com.nortafen.smartreader.ui.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Maybe;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableLoaderTransformerTest {

  /**
   * Each run of the callable increments and emits this counter, so its value is both the number of
   * runs and the emitted value.
   */
  private final AtomicInteger loads = new AtomicInteger();

  @Test
  public void loadStoppedWithTheScreenRunsAgainWhenItStarts() throws Exception {
    ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
    FragmentActivity activity = screen.get();
    TestObserver<Integer> result = Maybe.fromCallable(loads::incrementAndGet)
        .compose(new ObservableLoaderTransformer<>(activity, new LoaderStarter(activity.getSupportLoaderManager()),
            new LoaderStarter.LoaderConfig(1, false)))
        .test();
    awaitLoads(1);
    // The first run emits 1, the counter's value after one increment.
    result.assertValue(1);

    // Stopping and starting the screen must trigger a second run of the same callable.
    screen.pause().stop().start();
    awaitLoads(2);
  }

  private void awaitLoads(int count) throws InterruptedException {
    // Up to 200 rounds of 10 ms, about 2 s, each idling the main looper, stopping once the count
    // is reached.
    for (int i = 0; i < 200 && loads.get() < count; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The extra sleep and idle let a surplus run show, so the assertion fails on one load too many
    // as well as on one too few.
    Thread.sleep(20);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(count, loads.get());
  }
}
