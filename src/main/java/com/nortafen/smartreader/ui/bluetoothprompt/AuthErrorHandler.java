/*
 * Treats an HTTP 401 as handled: it logs the error, calls start() on the injected
 * CommercialStarter, then execute() on the given Callback, and returns true; any other error
 * returns false so the caller can fall back to another handler.
 */
package com.nortafen.smartreader.ui.bluetoothprompt;

import com.nortafen.sdk.commercial.CommercialStarter;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.lifecycle.Callback;

import retrofit2.HttpException;

public class AuthErrorHandler implements ViewErrorHandler<Callback> {

    private final CommercialStarter session;

    public AuthErrorHandler(CommercialStarter session) {
        this.session = session;
    }

    @Override
    public boolean onError(Callback view, Throwable error) {
        if (isAuthError(error)) {
            Unilog.error("Got an auth error, logging the user out.");
            session.start();
            view.execute();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only an HttpException whose code() is 401 counts. Any other throwable, null included,
     * returns false.
     */
    private boolean isAuthError(Throwable error) {
        return error instanceof HttpException && ((HttpException) error).code() == 401;
    }

    /**
     * Nothing to set up here, since this handler keeps no per-view state.
     */
    @Override
    public void attach(Callback view) {
    }
}
