package com.nortafen.smartreader.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.nortafen.smartreader.ui.walletmain.MainActivity;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.stubs.host.Host;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's screens driven as a user would, on a fresh backend stand-in per test (tests only). */
public abstract class Screens {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The next test's app is created with the next backend's URL. */
    @After
    public void freshBackend() {
        backend.stop();
        backend = BackendServer.start();
    }

    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static Intent link(String key) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("smartreader://credential/" + key));
    }

    /** Opens the launcher activity with the given intent, Bluetooth on. */
    public static ActivityController<MainActivity> open(Intent intent) {
        new Host().bluetoothOn();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Opens the launcher and waits for its main view. */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        ActivityController<MainActivity> main = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        settle(() -> main.get().findViewById(com.remotelock.mobilekey.R.id.introView).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Opens the screen the given one started, with the intent it sent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** A phone registered on first run, with each key redeemed from its link; the organization list it opens. */
    public static <T extends Activity> T organizations(String... keys) throws Exception {
        Activity main = launch().get();
        for (String key : keys) {
            main = open(link(key)).get();
            settle(main::isFinishing);
        }
        return next(main);
    }
}
