package com.nortafen.smartreader.ui.upgrade;

import android.app.Application;
import android.os.Looper;

import com.nortafen.sdk.commercial.CommercialGraph;
import com.nortafen.smartreader.ui.StringResolver;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradePresenterTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void theUpgradeWalksThePagesWithItsProgressAndEndsOnTheNewVersion() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        CommercialGraph g = new CommercialGraph();
        g.signIn();
        g.enroll();
        UpgradeScreen view = new UpgradeScreen();
        new UpgradePresenter(g.manager, g.standInReader("1.4.2", true), new NoFallback()).attach(view);
        view.events.onNext(LifecycleEvent.START);
        awaitPages(view, 1);
        g.readerTalks();
        g.reader.disconnect();
        awaitPages(view, 3);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        g.readerTalks();
        awaitPages(view, 4);

        assertEquals("[instructions, progress, reboot, success 2.1.0]", view.pages.toString());
        assertTrue(view.progress.get(0).matches("\\d+ .+"));
    }

    private static void awaitPages(UpgradeScreen view, int count) throws InterruptedException {
        for (int i = 0; i < 500 && view.pages.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static class NoFallback implements ViewErrorHandler<Callback> {
        @Override public boolean onError(Callback view, Throwable error) { return false; }
        @Override public void attach(Callback view) { }
    }

    private static class UpgradeScreen implements UpgradePresenter.UpgradeView, UpgradePresenter.UpgradeView.ProgressView {
        final PublishSubject<LifecycleEvent> events = PublishSubject.create();
        final List<String> pages = new ArrayList<>();
        final List<String> progress = new ArrayList<>();

        @Override public void showSuccess(String version) { pages.add("success " + version); }
        @Override public ProgressPresenter beginProgress() {
            pages.add("progress");
            ProgressPresenter presenter = new ProgressPresenter(new UpgradeTimer(), new StringResolver(RuntimeEnvironment.getApplication()));
            presenter.attach(this);
            return presenter;
        }
        @Override public void showStartInstructions() { pages.add("instructions"); }
        @Override public void showRebootWait() { pages.add("reboot"); }
        @Override public void showUpgradeError() { pages.add("error"); }
        @Override public void closeActivity() { }
        @Override public void showIllegalState() { pages.add("illegal state"); }
        @Override public void showInstructions(String product) { }
        @Override public void showProgress(String remainingTime, int percent) { progress.add(percent + " " + remainingTime); }
        @Override public Single<Boolean> locationPermissionGrantedSingle() { return Single.just(true); }
        @Override public void displayPermissionError() { }
        @Override public Observable<LifecycleEvent> lifecycle() { return events; }
        @Override public void execute() { }
    }
}
