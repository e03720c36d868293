package com.nortafen.smartreader.ui.readeroperation

import com.nortafen.sdk.commercial.ReaderEnrollmentManager
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler
import com.nortafen.smartreader.ui.lifecycle.Callback
import io.reactivex.Observable
import io.reactivex.ObservableSource

abstract class CentralReaderOperationPresenter<S, V : LocationPermissionRequestingReaderOperationView>(
    readerService: ReaderEnrollmentManager,
    errorHandlingPresenter: ViewErrorHandler<Callback>
) : BaseReaderOperationPresenter<S, V>(readerService, errorHandlingPresenter) {

    /**
     * Any other throwable, including null, returns false and is left unhandled here.
     */
    override fun onError(view: V?, throwable: Throwable?): Boolean {
        return when (throwable) {
            is PermissionDeniedException -> {
                view?.displayPermissionError()
                true
            }
            else -> false
        }
    }


    /*
     * Waits for the location permission result, then runs the central operation;
     * a denied permission fails the stream with [PermissionDeniedException].
     */
    protected final override fun createObservable(
        readerService: ReaderEnrollmentManager,
        view: V
    ): Observable<S> {
        // The central operation is subscribed only once the permission is granted.
        return getCentralReaderOperationObservable(readerService, view)
                .delaySubscription(view
                                .locationPermissionGrantedSingle()
                                .map {
                                    // A denied permission becomes an error on the stream, which
                                    // onError turns into displayPermissionError. A granted
                                    // value starts the operation.
                                    if (!it) throw PermissionDeniedException()
                                    it
                                }
                                .toObservable() as ObservableSource<S>
                )
    }

    protected abstract fun getCentralReaderOperationObservable(readerService: ReaderEnrollmentManager, view: V): Observable<S>
}
