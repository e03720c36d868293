/*
 * View contract that adds a location-permission result, emitted as a granted-or-denied Single, and
 * a permission-error display.
 */
package com.nortafen.smartreader.ui.readeroperation

import io.reactivex.Single

interface LocationPermissionRequestingReaderOperationView : ReaderOperationView {
    fun locationPermissionGrantedSingle(): Single<Boolean>
    fun displayPermissionError()
}
