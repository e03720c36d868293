/*
 * Joins a reader that returns a credential's capability list by id with a writer that accepts
 * lists of credential-id/capability pairs.
 */
package com.nortafen.sdk.commercial.credential;

import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.common.sync.DataWriter;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;

import java.util.List;

public interface CredentialCapabilitySource extends ParameterizedDataSource<List<Capability>, String>,
    DataWriter<List<CredentialIdCapabilityPair>> {
}
