package com.nortafen.sdk.support.protocol.crypto;

import com.nortafen.sdk.support.persistence.Prioritized;
import com.nortafen.sdk.support.protocol.callbacks.AccessCallback;
import com.nortafen.sdk.support.protocol.handlers.DeviceList;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;

import io.reactivex.Maybe;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Data specific to the currently connected device.
 *
 * @see CertificateRecord
 */
public interface DeviceSession {

    /**
     * Retrieve the name of the device with the provided {@link UUID}
     *
     * @param identifier the unique identifier of the device
     * @return the name of the device
     */
    String getName(UUID identifier);

    /**
     * Retrieve the {@link CertificateRecord} for the device
     *
     * @param identifier the unique identifier of the device
     * @return the certificate record
     * @see CertificateRecord
     */
    CertificateRecord getSecretState(UUID identifier);

    /**
     * Retrieve the secret of the device with the provided {@link UUID}
     *
     * @param identifier the unique identifier of the device
     * @return the secret bytes
     */
    byte[] getSecret(UUID identifier);

    /**
     * Dotted three-part value of the current device of this session.
     *
     * @return the dotted value
     */
    String getMacAddress();

    /**
     * Connect to a device.
     *
     * @param key       the identifier of the device
     * @param name      the name of the device
     * @param buffer    the payload buffer of the connection
     * @param onConnect the callback for the connection
     */
    void connect(UUID key, String name, byte[] buffer, AccessCallback onConnect);

    /**
     * Connector for the callbacks that are used for the library.
     *
     * @return the device list of this session.
     */
    DeviceList getCallbacks();

    byte[] getNonce();

    byte[] getSessionKey();

    byte[] getKey();

    byte[] getChallenge();

    byte[] getResponse();

    /**
     * Retrieve the services mapped to the provided {@link UUID}
     *
     * @param uuid The unique identifier
     * @return the services
     */
    Set<Prioritized> getServices(UUID uuid);

    Maybe<List<String>> getDeviceIds();

    UUID getClientId();

    int getStatus();
}
