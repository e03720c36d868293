package com.nortafen.smartreader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.smartreader.SmartReaderApplication;
import com.nortafen.smartreader.network.credentialpolling.KeyUpdateJobService;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivity;
import com.nortafen.stubs.host.Host;
import com.nortafen.stubs.reader.ReaderDevice;
import com.remotelock.mobilekey.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The app on the stand-ins with this phone signed in to the harbor organization and Bluetooth on; the reader stand-in is about (tests only). */
public class SignedInPhone {
    public final SmartReaderApplication app = (SmartReaderApplication) RuntimeEnvironment.getApplication();
    public final Host host = new Host();
    public final ReaderDevice reader = ReaderDevice.load();

    public SignedInPhone() throws Exception {
        KeyUpdateJobService jobService = Robolectric.setupService(KeyUpdateJobService.class);
        app.injectJobService(jobService);
        WalletDeviceRegistrar registrar = ReflectionHelpers.getField(jobService, "credentialSync");
        registrar.registerDevice().blockingAwait();
        registrar.createDeviceCredential("invite-harbor").blockingGet();
        registrar.getDeviceCredentials().blockingLast();
        host.bluetoothOn();
        host.startRequestedServices();
    }

    /** Enrolls the reader stand-in as "Side gate" through the app's reader manager; the reader then leaves. */
    public void readerEnrolled() throws Exception {
        ReaderEnrollmentManager manager = ReflectionHelpers.getField(app, "sdkEvents");
        io.reactivex.observers.TestObserver<?> states = manager.enrollLock("Side gate", Organization.of("org-harbor", "Harbor Office")).test();
        host.readerNear(reader);
        until(() -> states.completions() == 1);
        reader.disconnect();
    }

    /** The harbor organization's reader list, opened with the extras the organization list sends. */
    public ReaderListActivity readerList() {
        ArrayList<Capability> capabilities = new ArrayList<>();
        for (Capability.CapabilityType type : Capability.CapabilityType.values()) {
            capabilities.add(Capability.create(type, Capability.CapabilityStatus.AVAILABLE));
        }
        Intent intent = new Intent(app, ReaderListActivity.class)
                .putExtra("com.nortafen.smartreader.ORGANIZATION_EXTRA", Organization.of("org-harbor", "Harbor Office"))
                .putParcelableArrayListExtra("com.nortafen.smartreader.CAPABILITIES_EXTRA", capabilities);
        return Robolectric.buildActivity(ReaderListActivity.class, intent).setup().get();
    }

    /** The reader list's row with the given name, once it shows. */
    public View row(ReaderListActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        until(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(R.id.textView);
                if (text != null && name.contentEquals(text.getText())) {
                    found[0] = rows.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the activity the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread until the condition holds, for at most 10 s. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
