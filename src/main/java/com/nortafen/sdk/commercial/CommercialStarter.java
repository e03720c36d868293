/*
 * Holds four injected collaborators and exposes start(), which ends the Session2 held as
 * deviceRegistry.
 */
package com.nortafen.sdk.commercial;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.sdk.commercial.session.Session2;
import com.nortafen.sdk.support.persistence.PermissionStore;

/**
 * Startup logic for the commercial SDK.
 */
public class CommercialStarter {

    private final AccountStore keyStore;
    private final Session2 deviceRegistry;
    private final ReadersApi adminClient;
    private final PermissionStore preferences;

    public CommercialStarter(AccountStore keyStore, Session2 deviceRegistry, ReadersApi adminClient, PermissionStore preferences) {
        this.keyStore = keyStore;
        this.deviceRegistry = deviceRegistry;
        this.adminClient = adminClient;
        this.preferences = preferences;
    }

    public void start() {
        // The only action of start() is this call. It runs on every start() without checking
        // earlier state, so calling start() twice calls end() twice.
        deviceRegistry.end();
    }

}
