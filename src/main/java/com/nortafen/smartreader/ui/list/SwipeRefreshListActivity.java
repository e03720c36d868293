/*
 * Base activity for pull-to-refresh list screens. Subclasses call setupList while creating; it
 * sets the layout, binds the swipe layout and recycler view, gives the list a vertical linear
 * layout with dividers, and attaches the presenter to the given view. The presenter then drives
 * the screen through its interface: setLoading toggles the refresh spinner, setItems installs a
 * footer adapter built from the stored binder and the subclass's createViewHolder, and events()
 * emits on refresh gestures. lifecycle() reports fragment-manager lifecycle events, retry composes
 * a source with a loader-backed transformer, and network errors show a long toast.
 */
package com.nortafen.smartreader.ui.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.smartreader.ui.ExpiredAuthPresenter;
import com.nortafen.smartreader.ui.bluetoothprompt.ModelBinder;
import com.nortafen.smartreader.ui.bluetoothprompt.PresenterView;
import com.nortafen.smartreader.ui.events.LifecycleEmitter;
import com.nortafen.smartreader.ui.events.RefreshObservable;
import com.nortafen.smartreader.ui.loader.FlowableLoaderTransformer;
import com.nortafen.smartreader.ui.loader.LoaderStarter;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;

import dagger.android.support.DaggerAppCompatActivity;

import io.reactivex.Observable;

import java.util.List;

public abstract class SwipeRefreshListActivity<M, I, VH extends RecyclerView.ViewHolder> extends DaggerAppCompatActivity
                               implements ListScreen<M> {

    /**
     * Built in the constructor; execute() forwards to it.
     */
    private final Callback loadingIndicator;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ModelBinder<M, I> dataSource;

    protected <V extends FullListView<M>> void setupList(
            PresenterView<V, M, I> presenter, ModelBinder<M, I> dataSource, V fullListView, int layout) {
        // setItems reads this binder, so it is stored before the presenter is attached.
        this.dataSource = dataSource;
        setContentView(layout);
        // Binds after setContentView so the two views can be found in the layout.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 1 is the vertical orientation, matching the linear layout manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        presenter.attach(fullListView);
    }

    protected <V extends FullListView<M>> void setupList(
            PresenterView<V, M, I> presenter, ModelBinder<M, I> dataSource, V fullListView) {
        setupList(presenter, dataSource, fullListView, R.layout.activity_swipe_refresh_list);
    }

    @Override
    public void setLoading(boolean loading) {
        swipeRefreshLayout.setRefreshing(loading);
    }
    @Override
    public Observable<BluetoothState> events() {
        return Observable.create(
                new RefreshObservable(swipeRefreshLayout)
        );
    }

    @Override
    public Observable<LifecycleProvider.LifecycleEvent> lifecycle() {
        return Observable.create(new LifecycleEmitter(getSupportFragmentManager()));
    }

    @Override
    public void setItems(List<M> items) {
        // Each call installs a new adapter over the given list and routes holder creation back to
        // this activity.
        recyclerView.setAdapter(
          new FooterListAdapter<M, I, VH>(items, dataSource) {
              @Override
              public VH createViewHolder(ViewGroup parent) {
                  return SwipeRefreshListActivity.this.createViewHolder(parent);
              }

          }
        );
    }

    protected abstract VH createViewHolder(ViewGroup parent);

    @Override
    public <T> Observable<T> retry(Observable<T> source, int loaderId, boolean force) {
        // The loader id and force flag go into the loader config, and loader calls go through the
        // support loader manager.
        return source.compose(new FlowableLoaderTransformer<>(
                this, new LoaderStarter(getSupportLoaderManager()), new LoaderStarter.LoaderConfig(loaderId, force)
        ));
    }

    @Override
    public void execute() {
        loadingIndicator.execute();
    }

    public SwipeRefreshListActivity() {
        // The loading callback receives this activity itself.
        this.loadingIndicator = new ExpiredAuthPresenter(this);
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(this, R.string.network_unavailable_warning, Toast.LENGTH_LONG).show();
    }
}
