package com.nortafen.smartreader.ui.readeroperation;

import com.nortafen.smartreader.ui.PermissionChecker;

import io.reactivex.w;

public abstract class PermissionReaderOperationActivity extends ReaderOperationActivity implements LocationPermissionRequestingReaderOperationView {
    @Override
    public w<Boolean> locationPermissionGrantedSingle() {
        // Location permission state comes from PermissionChecker, so subclasses need no check of
        // their own.
        return PermissionChecker.isLocationPermissionGranted(f());
    }
}
