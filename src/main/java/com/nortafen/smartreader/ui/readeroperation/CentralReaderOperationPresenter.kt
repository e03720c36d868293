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
     * Runs the central operation, then waits for the location permission result;
     * a denied permission fails the stream with [PermissionDeniedException].
     */
    protected final override fun createObservable(
        readerService: ReaderEnrollmentManager,
        view: V
    ): Observable<S> {
        // concatWith waits for the permission Single only after the central observable completes.
        // If the central operation errors, the permission result is never awaited.
        return getCentralReaderOperationObservable(readerService, view)
                .concatWith(view
                                .locationPermissionGrantedSingle()
                                .map {
                                    // A denied permission becomes an error on the stream, which
                                    // onError turns into displayPermissionError. A granted
                                    // value is emitted as an item cast to S.
                                    if (!it) throw PermissionDeniedException()
                                    it
                                }
                                .toObservable() as ObservableSource<S>
                )
    }

    protected abstract fun getCentralReaderOperationObservable(readerService: ReaderEnrollmentManager, view: V): Observable<S>
}
