package com.nortafen.smartreader.ui.readeroperation;

import android.support.v4.g.q;
import android.support.v4.g.v;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.ExpiredAuthPresenter;
import com.nortafen.smartreader.ui.events.LifecycleEmitter;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;

import io.reactivex.p;

/**
 * Base for reader operation screens: builds a pager from createAdapter and exposes one lifecycle
 * stream to presenters.
 */
public abstract class ReaderOperationActivity extends dagger.android.a.a_2 implements ReaderOperationView {

    private final ExpiredAuthPresenter lifecycleDelegate = new ExpiredAuthPresenter(this);
    private p<LifecycleEvent> stateObservable;

    @BindView v viewPager;

    /**
     * Order matters: the content view must exist before views are bound, and viewPager is only set
     * after binding, so the adapter comes last.
     */
    protected void initView() {
        setContentView(R.layout.activity_reader_operation);
        stateObservable = p.a(new LifecycleEmitter(f())).h();
        ButterKnife.a(this);
        viewPager.setAdapter(createAdapter());
    }

    protected abstract q createAdapter();

    /**
     * The type parameter ties the presenter's view type to the view passed in.
     */
    protected <V extends ReaderOperationView> void bindOperation(BaseReaderOperationPresenter<?, V> presenter, V view) {
        presenter.attach(view);
    }

    @Override
    public void execute() {
        lifecycleDelegate.execute();
    }

    @Override
    public p<LifecycleEvent> lifecycle() {
        // Null until initView has run.
        return stateObservable;
    }
}
