/*
 * Emits BluetoothState.INSTANCE as a bare signal each time the user pulls the swipe-refresh
 * layout, for as long as the subscription lasts.
 */
package com.nortafen.smartreader.ui.events;

import android.support.v4.widget.SwipeRefreshLayout;

import com.nortafen.sdk.common.bluetooth.BluetoothState;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class RefreshObservable implements ObservableOnSubscribe<BluetoothState> {

    private final SwipeRefreshLayout refreshLayout;

    public RefreshObservable(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void subscribe(final ObservableEmitter<BluetoothState> emitter) throws Exception {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emitter.onNext(BluetoothState.INSTANCE);
            }
        });
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                // Clears unconditionally: the layout holds one listener, so a second subscription
                // replaces the first, and disposing either one removes whatever listener is
                // installed.
                refreshLayout.setOnRefreshListener(null);
            }
        });
    }
}
