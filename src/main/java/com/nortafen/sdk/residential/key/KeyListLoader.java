/*
 * Fetches the current user's keys through KeyService, maps the response with KeyListMapper, and
 * caches the result together with the returned ETag. Each constructed loader registers itself in
 * KeyHolder. Later calls send the stored ETag. When the server answers not-modified, or the
 * network fails, the last cached keys are returned instead of an error if any exist.
 */
package com.nortafen.sdk.residential.key;

import android.annotation.SuppressLint;

import com.nortafen.sdk.residential.KeyHolder;
import com.nortafen.sdk.residential.errors.InvalidSessionException;
import com.nortafen.sdk.residential.errors.KeyServiceException;
import com.nortafen.sdk.residential.errors.NetworkException;
import com.nortafen.sdk.residential.errors.RequestRejectedException;
import com.nortafen.sdk.residential.errors.ServerErrorException;
import com.nortafen.sdk.residential.key.network.KeyListMapper;
import com.nortafen.sdk.residential.key.network.KeyScheduleRecord;
import com.nortafen.sdk.residential.key.network.KeyService;
import com.nortafen.sdk.residential.key.network.NotModifiedException;
import com.nortafen.sdk.residential.session.Session2;
import com.nortafen.sdk.support.persistence.SessionKeyStore;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

public class KeyListLoader {
    /**
     * ETag from the last successful response; null until then, and passed to every request.
     */
    private String etag;
    private KeyService keyService;
    private SessionKeyStore sessionManager;
    /**
     * Keys from the last successful mapping; null until the first one, which the fallback paths
     * check.
     */
    private Collection<Key2> cachedKeys;
    private KeyListMapper mapper;

    /** The loader made last is the one the key update job refreshes. */
    public KeyListLoader(KeyService keyService, SessionKeyStore sessionManager) {
        this.keyService = keyService;
        this.sessionManager = sessionManager;
        this.mapper = new KeyListMapper();
        // Registration comes last so the loader is fully set up before it is published.
        KeyHolder.setKey(this);
    }

    /**
     * Validates the session object.
     *
     * @throws InvalidSessionException if the passed {@link Session2} instance
     *                                 isn't usable or no key service is set.
     */
    private void validateSession(Session2 session) throws InvalidSessionException {
        if (session == null || session.getCertificate() == null || keyService == null) {
            throw new InvalidSessionException();
        }
    }

    @SuppressLint("CheckResult")
    public Collection<Key2> fetchKeys() throws NetworkException, KeyServiceException, InvalidSessionException {
        final Session2 session = (Session2) sessionManager.currentSession().getValue();
        validateSession(session);
        // execute() is synchronous, so the caller's thread blocks for the whole request and for
        // the storing step below.
        final Call<KeyScheduleRecord> call = keyService.getKeys(this.etag, null, session.getUserId());

        try {
            final Response<KeyScheduleRecord> response = call.execute();
            // On a non-success status the mapper throws before anything is assigned, so a failed
            // request leaves the cache and the ETag untouched.
            this.cachedKeys = mapper.mapKeys(session, response);
            this.etag = response.headers().get("Etag");

            // blockingAwait waits for the store to finish; the cache and the ETag are already
            // updated by then.
            sessionManager.storeResponse(response).blockingAwait();
            return Collections.unmodifiableCollection(this.cachedKeys);
        } catch (NotModifiedException notModifiedException) {
            if (this.cachedKeys != null) {
                return Collections.unmodifiableCollection(this.cachedKeys);
            }
            throw new KeyServiceException();
        } catch (RequestRejectedException | ServerErrorException invalidMobileUserSession) {
            throw new KeyServiceException();
        } catch (IOException e) {
            if (this.cachedKeys != null) {
                return Collections.unmodifiableCollection(this.cachedKeys);
            }
            throw new NetworkException(e);
        }
    }
}
