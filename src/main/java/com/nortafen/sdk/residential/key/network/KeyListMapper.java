/*
 * Turns a key-list HTTP response into Key2 objects for one session. mapKeys first converts a
 * non-success status into a typed exception. buildKeys then walks the devices twice. The first
 * pass collects the session owner's device credentials per lock. The second builds a key for each
 * usable non-device permission and attaches that lock's credentials.
 */
package com.nortafen.sdk.residential.key.network;

import android.util.ArrayMap;

import com.nortafen.sdk.residential.errors.InvalidSessionException;
import com.nortafen.sdk.residential.errors.KeyServiceException;
import com.nortafen.sdk.residential.errors.RequestRejectedException;
import com.nortafen.sdk.residential.errors.ServerErrorException;
import com.nortafen.sdk.residential.key.KeyCredentials;
import com.nortafen.sdk.residential.key.KeyGrant;
import com.nortafen.sdk.residential.key.KeyParticipant;
import com.nortafen.sdk.residential.key.Key2;
import com.nortafen.sdk.residential.key.LockStatus;
import com.nortafen.sdk.residential.session.Session2;
import com.nortafen.sdk.support.database.model.BoltState;
import com.nortafen.sdk.support.secrets.Certificate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import retrofit2.Response;

public class KeyListMapper {

    /**
     * Example: a device with an accepted Device permission for the session owner, an accepted
     * "Guest" permission and a revoked "Owner" permission yields one key, with role Anytime and
     * that device's credentials.
     */
    private Collection<Key2> buildKeys(Session2 session, KeyScheduleRecord keyScheduleRecord) {
        // Keyed by device id string; when several matching Device permissions sit on one device,
        // the last one wins.
        ArrayMap<String, KeyCredentials> credentialsByLockId = new ArrayMap<>();
        for (Device device : keyScheduleRecord.getDevices()) { // Record credentials for devices...
            for (PermissionJson permission : device.getPermissions()) {
                Certificate certificate = session.getCertificate();
                if ("Device".equals(permission.getType())
                        && "Accepted".equals(permission.getStatus())
                        && permission.getGrantee() != null
                        && certificate.getOwnerId().equals(UUID.fromString(permission.getGrantee().getId()))) {
                    KeyCredentials credentials = KeyCredentials.builder()
                            .setSecretForHardware(permission.secretBetweenDeviceAndHardwareEncryptedForHardware())
                            .setSecretForMobileDevice(permission.secretBetweenDeviceAndHardwareEncryptedForMobileDevice())
                            .setCertificate(permission.getCertificate())
                            .setId(permission.getId()).build();
                    credentialsByLockId.put(device.getId(), credentials);
                }
            }
        }
        final AcceptanceParser acceptanceParser = new AcceptanceParser();
        final RoleParser roleParser = new RoleParser();

        Collection<Key2> result = new ArrayList<>();

        for (Device device : keyScheduleRecord.getDevices()) {
            for (PermissionJson permission : device.getPermissions()) {
                KeyLimitRecord grantee = permission.getGrantee();
                KeyLimitRecord grantor = permission.getGrantor();
                // Pending and Accepted permissions pass. Any other status string also passes here
                // and then makes parseStatus throw. A permission missing either participant is
                // skipped rather than failing.
                if (!"Device".equals(permission.getType()) // device permissions only supply credentials
                        && !"Revoked".equals(permission.getStatus()) // skip revoked
                        && !"Rejected".equals(permission.getStatus()) // skip rejected
                        && grantee != null && grantor != null) { // cant build a key without particpants

                    LockStatus lockStatus = LockStatus.builder()
                            .setLabel(device.getName())
                            .setState(BoltState.parseState(device.getBoltState()))
                            .setFirmwareVersion(device.getFirmwareVersion())
                            .setOnline("Online".equals(device.getStatus()))
                            .setId(UUID.fromString(device.getId()))
                            .build();
                    // Null when the user has no accepted Device permission on this lock; the key
                    // is still built, only without credentials.
                    KeyCredentials keyCredentials = credentialsByLockId.get(device.getId());
                    KeyParticipant granteeParticipant = KeyParticipant.builder()
                            .setName(grantee.getName())
                            .setContactEmail(grantee.getContact().getEmail())
                            .setContactPhone(grantee.getContact().getPhone())
                            .setId(permission.getGrantee().getId()).build();
                    KeyParticipant grantorParticipant = KeyParticipant.builder()
                            .setName(grantor.getName())
                            .setContactEmail(grantor.getContact().getEmail())
                            .setContactPhone(grantor.getContact().getPhone())
                            .setId(grantor.getId()).build();
                    // The Schedule is always created, but ScheduleMapper converts it only for
                    // "TimeLimited" permissions, which keeps KeyGrant's schedule rule.
                    Schedule rawSchedule = new Schedule(permission.getStart(), permission.getEnd());
                    KeyGrant grant = KeyGrant.builder()
                            .setStatus(acceptanceParser.parseStatus(permission.getStatus()))
                            .setRole(roleParser.parseRole(permission.getType()))
                            .setSchedule("TimeLimited".equals(permission.getType())
                                    ? ScheduleMapper.toAccessSchedule(rawSchedule) : null)
                            .setId(permission.getId()).build();
                    Key2 key2 = Key2.builder()
                            .setGrant(grant)
                            .setMessage(permission.getMessage())
                            .setId(permission.getId())
                            .setGrantor(grantorParticipant)
                            .setGrantee(granteeParticipant)
                            .setCredentials(keyCredentials)
                            .setLockStatus(lockStatus)
                            .setMessage(permission.getMessage())
                            .setName(permission.getName())
                            .build();
                    result.add(key2);
                }
            }
        }
        return result;
    }

    /**
     * Returns quietly on a 2xx status, and 304 means the cached list is still current. Other codes
     * are classified by the numeric sub-status header: 30, 190 and 240 mean an invalid session, 60
     * a rejected request, 550 a server error, and any other number a generic key service error.
     * Example: 401 with sub-status 190 throws InvalidSessionException.
     */
    private void checkResponse(Response<KeyScheduleRecord> response) throws NotModifiedException,
            InvalidSessionException, KeyServiceException, ServerErrorException, RequestRejectedException {
        if (response.isSuccessful()) {
            return;
        }
        int httpCode = response.code();
        if (httpCode == 304) {
            throw new NotModifiedException();
        } else {
            try {
                // A missing header makes Integer.parseInt(null) throw NumberFormatException, just
                // as a malformed one does. The exceptions thrown by the switch are not caught and
                // leave the method directly.
                int subStatusCode = Integer.parseInt(response.headers().get("X-unikey-response-substatuscode"));
                switch (subStatusCode) {
                    case 30:
                    case 190:
                    case 240:
                        throw new InvalidSessionException();
                    case 60:
                        throw new RequestRejectedException();
                    case 550:
                        throw new ServerErrorException();
                    default:
                        throw new KeyServiceException("unknown error code: " + subStatusCode);
                }
            } catch (NumberFormatException e) {
                // missing or malformed sub-status code
            }
            // Reached only when the sub-status could not be parsed; e.g. a 500 without the header
            // gives "unknown error with http status code: 500".
            throw new KeyServiceException("unknown error with http status code: " + httpCode);
        }
    }

    public Collection<Key2> mapKeys(Session2 session, Response<KeyScheduleRecord> response) throws
            NotModifiedException, InvalidSessionException, KeyServiceException, ServerErrorException,
            RequestRejectedException {
        // The check must come first: the body is read only after a successful status, since
        // Retrofit gives no parsed body for error responses.
        checkResponse(response);
        return this.buildKeys(session, response.body());
    }
}
