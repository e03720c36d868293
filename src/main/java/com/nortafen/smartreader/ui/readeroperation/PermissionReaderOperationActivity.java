package com.nortafen.smartreader.ui.readeroperation;

import com.nortafen.smartreader.ui.EnableLocationPermissionFragment;

import io.reactivex.Single;

public abstract class PermissionReaderOperationActivity extends ReaderOperationActivity implements LocationPermissionRequestingReaderOperationView {
    @Override
    public Single<Boolean> locationPermissionGrantedSingle() {
        // Location permission state comes from EnableLocationPermissionFragment, so subclasses need no check of
        // their own.
        return EnableLocationPermissionFragment.Companion.requestPermission(getSupportFragmentManager());
    }
}
