/*
 * Defers delivery of the upgraded version until the user confirms. attach subscribes to the
 * receiver's finish clicks, and each click passes the version field as it stands at that moment,
 * so the version may be stored before or after attach.
 */
package com.nortafen.smartreader.ui.upgrade;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewAttacher;

class VersionReporter implements ViewAttacher<VersionReporter.VersionReceiver> {
    interface VersionReceiver {
        void deliverVersion(String version);

        Observable<BluetoothState> finishClicks();
    }

    String version;

    @Override
    public void attach(final VersionReceiver view) {
        // Hands the current version over once the finish button is clicked.
        view.finishClicks().subscribe(new Consumer<BluetoothState>() {
            @Override
            public void accept(BluetoothState click) throws Exception {
                view.deliverVersion(version);
            }
        });
    }
}
