/*
 * Supplies Moshi with hand-written adapters for a fixed set of value classes from the commercial
 * admin, wallet and product packages and the residential auth, hardware and key packages. Moshi
 * calls create for each type it needs. The method answers only unannotated requests whose type is
 * exactly one of those classes and returns null otherwise, so Moshi moves on to its other
 * factories. Each adapter returned is the class's own jsonAdapter result wrapped in nullSafe: JSON
 * null reads as null, and a null value writes as JSON null without reaching the wrapped adapter.
 */
package com.nortafen.sdk.residential.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.admin.values.Authentication;
import com.nortafen.sdk.commercial.network.admin.values.Credentials;
import com.nortafen.sdk.commercial.network.admin.values.GetAdminPermissionsResponse;
import com.nortafen.sdk.commercial.network.admin.values.GetOrganizationsResponse;
import com.nortafen.sdk.commercial.network.admin.values.GetReadersResponse;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.admin.values.PostReaderSessionsResponse;
import com.nortafen.sdk.commercial.network.admin.values.ReaderJson;
import com.nortafen.sdk.commercial.network.admin.values.ReaderVersionInfo;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueAdmin;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueUser;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredentialCreateRequest;
import com.nortafen.sdk.commercial.network.wallet.values.GetCredentialsResponse;
import com.nortafen.sdk.commercial.network.wallet.values.GetPermissionsResponse;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;
import com.nortafen.sdk.commercial.network.wallet.values.PostDeviceResponse;
import com.nortafen.sdk.commercial.network.wallet.values.Session;
import com.nortafen.sdk.commercial.network.wallet.values.WalletValue;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.residential.auth.AuthResponseAdapterSource;
import com.nortafen.sdk.residential.auth.AuthenticationResponse;
import com.nortafen.sdk.residential.auth.DeviceRegistrationView;
import com.nortafen.sdk.residential.auth.LoginRequest;
import com.nortafen.sdk.residential.auth.PersonName;
import com.nortafen.sdk.residential.auth.ServerCertificate;
import com.nortafen.sdk.residential.hardware.network.ChallengeCertificate;
import com.nortafen.sdk.residential.hardware.network.ChallengeHash;
import com.nortafen.sdk.residential.hardware.network.Command;
import com.nortafen.sdk.residential.hardware.network.EventBatch;
import com.nortafen.sdk.residential.hardware.network.FirmwareInfo;
import com.nortafen.sdk.residential.hardware.network.HardwareEvent;
import com.nortafen.sdk.residential.hardware.network.HardwareSensorRecord;
import com.nortafen.sdk.residential.hardware.network.HardwareTimeRecord;
import com.nortafen.sdk.residential.hardware.network.LockEventJson;
import com.nortafen.sdk.residential.key.network.AccessEntry;
import com.nortafen.sdk.residential.key.network.Device;
import com.nortafen.sdk.residential.key.network.Feature;
import com.nortafen.sdk.residential.key.network.KeyCredentialRecord;
import com.nortafen.sdk.residential.key.network.KeyLimitRecord;
import com.nortafen.sdk.residential.key.network.KeyScheduleRecord;
import com.nortafen.sdk.residential.key.network.KeyStatusRecord;
import com.nortafen.sdk.residential.key.network.PermissionJson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class ResidentialAdapterFactory extends ResidentialAdapterFactoryBase {
    /**
     * Matching uses Type.equals against Class objects, so a parameterized type, a subclass or an
     * implementation class such as PersonNameValue does not match and gets null. Checks run top to
     * bottom and each class appears once, so their order affects only how many comparisons are
     * made.
     */
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // A field or parameter carrying any qualifier annotation gets no adapter here, even for a
        // listed type, which leaves Moshi to resolve it elsewhere.
        if (!annotations.isEmpty()) {
            // We only deal in moshi types with no annotations
            return null;
        }

        // Each branch passes the requesting Moshi instance to the class's jsonAdapter; for
        // PersonName, that instance is where PersonNameValueJsonAdapter resolves its String
        // adapters.
        if (type.equals(GetAdminPermissionsResponse.class)) {
            return GetAdminPermissionsResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(PostReaderSessionsResponse.class)) {
            return PostReaderSessionsResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Credentials.class)) {
            return Credentials.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Organization.class)) {
            return Organization.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GetSoftwareUpdateResponse.class)) {
            return GetSoftwareUpdateResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(ReaderJson.class)) {
            return ReaderJson.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GetOrganizationsResponse.class)) {
            return GetOrganizationsResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GetReadersResponse.class)) {
            return GetReadersResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(ReaderVersionInfo.class)) {
            return ReaderVersionInfo.jsonAdapter(moshi).nullSafe();
        }

        // This Authentication is the imported admin class; the wallet class with the same simple
        // name is matched further down by its full name.
        if (type.equals(Authentication.class)) {
            return Authentication.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GsonAutoValueAdmin.class)) {
            return GsonAutoValueAdmin.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GsonAutoValueUser.class)) {
            return GsonAutoValueUser.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(DeviceCredential.class)) {
            return DeviceCredential.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GetCredentialsResponse.class)) {
            return GetCredentialsResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(DeviceCredentialCreateRequest.class)) {
            return DeviceCredentialCreateRequest.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(WalletValue.class)) {
            return WalletValue.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(GetPermissionsResponse.class)) {
            return GetPermissionsResponse.jsonAdapter(moshi).nullSafe();
        }

        // Written fully qualified because the simple name Authentication already refers to the
        // imported admin class.
        if (type.equals(com.nortafen.sdk.commercial.network.wallet.values.Authentication.class)) {
            return com.nortafen.sdk.commercial.network.wallet.values.Authentication.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(PostDeviceResponse.class)) {
            return PostDeviceResponse.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Permission.class)) {
            return Permission.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Session.class)) {
            return Session.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Product.class)) {
            return Product.jsonAdapter(moshi).nullSafe();
        }

        // The hardware network types from here through HardwareTimeRecord follow the same pattern,
        // and only an exact class match selects them.
        if (type.equals(EventBatch.class)) {
            return EventBatch.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(FirmwareInfo.class)) {
            return FirmwareInfo.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(HardwareEvent.class)) {
            return HardwareEvent.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(HardwareSensorRecord.class)) {
            return HardwareSensorRecord.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(ChallengeHash.class)) {
            return ChallengeHash.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(LockEventJson.class)) {
            return LockEventJson.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(ChallengeCertificate.class)) {
            return ChallengeCertificate.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Command.class)) {
            return Command.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(HardwareTimeRecord.class)) {
            return HardwareTimeRecord.jsonAdapter(moshi).nullSafe();
        }

        // Yields PersonNameValueJsonAdapter, so any PersonName field, such as the registration
        // profile, is written from its getters and read back as a PersonNameValue.
        if (type.equals(PersonName.class)) {
            return PersonName.jsonAdapter(moshi).nullSafe();
        }

        // Keyed on the view type, so a request for the concrete DeviceRegistration class falls
        // through to null.
        if (type.equals(DeviceRegistrationView.class)) {
            return DeviceRegistrationView.jsonAdapter(moshi).nullSafe();
        }

        // Yields ServerCertificateValueJsonAdapter behind nullSafe.
        if (type.equals(ServerCertificate.class)) {
            return ServerCertificate.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(AuthenticationResponse.class)) {
            return AuthenticationResponse.jsonAdapter(moshi).nullSafe();
        }

        // A nested class needs its own branch; matching AuthenticationResponse does not cover
        // AuthenticationResponse.Account.
        if (type.equals(AuthenticationResponse.Account.class)) {
            return AuthenticationResponse.Account.jsonAdapter(moshi).nullSafe();
        }

        // Keyed on LoginRequest itself, so a request for UserDeviceCredentials does not match.
        if (type.equals(LoginRequest.class)) {
            return LoginRequest.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(AuthResponseAdapterSource.class)) {
            return AuthResponseAdapterSource.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Feature.class)) {
            return Feature.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(KeyCredentialRecord.class)) {
            return KeyCredentialRecord.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(AccessEntry.class)) {
            return AccessEntry.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(PermissionJson.class)) {
            return PermissionJson.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(KeyLimitRecord.class)) {
            return KeyLimitRecord.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(KeyStatusRecord.class)) {
            return KeyStatusRecord.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(KeyScheduleRecord.class)) {
            return KeyScheduleRecord.jsonAdapter(moshi).nullSafe();
        }

        if (type.equals(Device.class)) {
            return Device.jsonAdapter(moshi).nullSafe();
        }

        // Null is the Moshi factory signal for an unsupported type; a class with no branch above
        // gets no adapter from this factory.
        return null;
    }
}
