/*
 * Drives reader enrollment. It asks ReaderEnrollmentManager for a stream of enrollment states for
 * the reader name and organization fixed at construction, and it maps each state to an EnrollView
 * call. createObservable, createConsumer and onError override hooks of
 * BaseReaderOperationPresenter. BEGUN and PAIRED show progress, NOTIFIED_SERVER shows the
 * completion dialog, and other states are ignored. A certificate-result failure or a socket
 * timeout is turned into a dialog.
 */
package com.nortafen.smartreader.ui.enroll;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.readeroperation.BaseReaderOperationPresenter;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationView;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;

public class EnrollPresenter extends BaseReaderOperationPresenter<DeviceUpdateRequest.EnrollmentState, EnrollPresenter.EnrollView> {

    //region member variables
    private final Organization organization;
    private final String readerName;
    //endregion

    //region lifecycle code
    EnrollPresenter(ReaderEnrollmentManager readerEnrollmentService,
                    ViewErrorHandler<Callback> viewErrorHandler,
                    Organization organization,
                    String readerName) {
        super(readerEnrollmentService, viewErrorHandler);
        this.organization = organization;
        this.readerName = readerName;
    }
    //endregion

    //region interface code
    @Override
    protected Observable<DeviceUpdateRequest.EnrollmentState> createObservable(ReaderEnrollmentManager readerService,
                                                                      EnrollView view) {
        // The view argument is not used; the stream depends only on the reader name and
        // organization.
        return readerService.enrollLock(readerName, organization);
    }

    @Override
    protected io.reactivex.functions.Consumer<DeviceUpdateRequest.EnrollmentState> createConsumer(final EnrollView view,
                                                                    final ReaderEnrollmentManager readerService) {
        return new io.reactivex.functions.Consumer<DeviceUpdateRequest.EnrollmentState>() {
            @Override
            public void accept(DeviceUpdateRequest.EnrollmentState state) throws Exception {
                handleState(state);
            }

            private void handleState(DeviceUpdateRequest.EnrollmentState state) throws Exception {
                // BEGUN falls through to PAIRED, so both reach showProgress and it can be called
                // twice; the default branch silently drops every other state.
                switch (state) {
                    case BEGUN:
                    case PAIRED:
                        view.showProgress();
                        break;
                    case NOTIFIED_SERVER:
                        view.showCompleteDialog();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Callback for handling errors in enroll results
     * @param view view for UI actions
     * @param throwable throwable to handle
     * @return consumed or not
     */
    @Override
    public boolean onError(final EnrollView view, Throwable throwable) {
        // Both handled cases return true after showing a dialog whose dismissal finishes the
        // activity; any other throwable returns false, so this method does not consume it.
        if (throwable instanceof ReaderEnrollmentManager.CertResultException) {
            view.showErrorDialog();
            return true;
        } else if (throwable instanceof SocketTimeoutException) {
            view.showTimeoutDialog();
            return true;
        } else {
            return false;
        }
    }
    //endregion

    public interface EnrollView extends ReaderOperationView {
        void showProgress();

        void showCompleteDialog();

        void showTimeoutDialog();

        void showErrorDialog();
    }
}
