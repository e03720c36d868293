package com.nortafen.smartreader.ui.settings;

import android.app.Application;
import android.os.Looper;

import com.nortafen.sdk.commercial.CommercialGraph;
import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderSettingsPresenterTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anRssiThresholdOutsideTheSliderIsSentBackClamped() throws Exception {
        CommercialGraph g = new CommercialGraph();
        g.signIn();
        g.reader.getSettings().put((byte) 10, new byte[]{-96});
        SettingsView view = new SettingsView();
        new ReaderSettingsPresenter(g.manager, g.standInReader("1.4.2", false), new NoFallback()).attach(view);
        view.events.onNext(LifecycleEvent.START);
        g.reader.connectTo(g.worker.getGattServer());
        g.reader.hello();
        g.reader.exchange();
        for (int i = 0; i < 500 && view.shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        view.edits.onComplete();
        g.reader.run();
        g.reader.disconnect();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, view.shown.size());
        assertArrayEquals(new byte[]{-75}, g.reader.getSettings().get((byte) 10));
        assertTrue(view.finished);
    }

    private static class NoFallback implements ViewErrorHandler<Callback> {
        @Override public boolean onError(Callback view, Throwable error) { return false; }
        @Override public void attach(Callback view) { }
    }

    private static class SettingsView implements ReaderSettingsPresenter.ReaderSettingsView {
        final PublishSubject<LifecycleEvent> events = PublishSubject.create();
        final PublishSubject<DeviceSetting> edits = PublishSubject.create();
        List<DeviceSetting> shown;
        boolean finished;

        @Override public Observable<DeviceSetting> applySettings(List<DeviceSetting> list) { if (shown == null) shown = list; return edits; }
        @Override public void onFinished() { finished = true; }
        @Override public void disconnect() { }
        @Override public Single<Boolean> locationPermissionGrantedSingle() { return Single.just(true); }
        @Override public void displayPermissionError() { }
        @Override public Observable<LifecycleEvent> lifecycle() { return events; }
        @Override public void execute() { }
    }
}
