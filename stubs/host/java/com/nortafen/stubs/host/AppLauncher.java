// The start: runs the app under Robolectric (the host) with the backend and reader stand-ins and prints what its screen shows.
package com.nortafen.stubs.host;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.smartreader.ui.walletmain.MainActivity;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;
import com.nortafen.stubs.reader.ReaderDevice;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with {@code mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}: the
 * stand-ins start before Robolectric creates the app's Application from the manifest; then the
 * user turns Bluetooth on, the reader is near, the launcher activity opens, and once the app has
 * settled the texts of its visible views, dialogs and toasts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppLauncher {
    private static BackendServer backend;

    @BeforeClass
    public static void startStandIns() {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.bluetoothOn();
        host.startRequestedServices();
        ReaderDevice.load().advertise();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("== Screen: " + activity.getClass().getSimpleName() + " (backend " + backend.url() + ")");
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
