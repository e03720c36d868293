/*
 * Base activity for reader operations. It hosts a ViewPager filled by the subclass's adapter,
 * exposes a lifecycle event stream built from the fragment manager, and hands execute to an
 * ExpiredAuthPresenter.
 */
package com.nortafen.smartreader.ui.readeroperation;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.ExpiredAuthPresenter;
import com.nortafen.smartreader.ui.events.LifecycleEmitter;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;

import io.reactivex.Observable;

public abstract class ReaderOperationActivity extends dagger.android.support.DaggerAppCompatActivity implements ReaderOperationView {

    private final ExpiredAuthPresenter lifecycleDelegate = new ExpiredAuthPresenter(this);
    private Observable<LifecycleEvent> stateObservable;

    @BindView(R.id.pager) ViewPager viewPager;

    protected void initView() {
        setContentView(R.layout.activity_reader_operation);
        // share() lets every presenter subscribe to one emitter; lifecycle() returns null until
        // this runs, so initView must come before any bindOperation call.
        stateObservable = Observable.create(new LifecycleEmitter(getSupportFragmentManager())).share();
        ButterKnife.bind(this);
        // ButterKnife.bind needs the layout set above, and the adapter is set only after binding
        // has filled viewPager.
        viewPager.setAdapter(createAdapter());
    }

    protected abstract PagerAdapter createAdapter();

    protected <V extends ReaderOperationView> void bindOperation(BaseReaderOperationPresenter<?, V> presenter, V view) {
        presenter.attach(view);
    }

    @Override
    public void execute() {
        lifecycleDelegate.execute();
    }

    @Override
    public Observable<LifecycleEvent> lifecycle() {
        return stateObservable;
    }
}
