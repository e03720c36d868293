/*
 * Registers the device with the wallet back end and records the result locally. registerDevice()
 * creates a certificate registration and posts its PEM. On success, registerResponse stores an
 * account built from the returned authentication, saves the registration with the signed
 * certificate, and then notifies the push-token registrar. createDeviceCredential() posts a
 * credential request for a GUID, while getDeviceCredentials() hands back the credential source's
 * stream unchanged.
 */
package com.nortafen.sdk.commercial;

import com.nortafen.sdk.commercial.devicecredential.DeviceCredentialSource;
import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.commercial.network.wallet.DeviceService;
import com.nortafen.sdk.commercial.network.wallet.values.Authentication;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredentialCreateRequest;
import com.nortafen.sdk.commercial.network.wallet.values.PostDeviceResponse;
import com.nortafen.sdk.commercial.network.wallet.values.WalletValue;
import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.notifications.IFcmTokenRegistrar;
import com.nortafen.sdk.support.logging.LogSetup;
import com.nortafen.sdk.support.persistence.PermissionStore;
import com.nortafen.sdk.support.secrets.CertificateRegistration;
import com.nortafen.sdk.support.secrets.CryptoUtils;
import com.nortafen.support.apiandroidclient.account.Account;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import retrofit2.HttpException;

public class WalletDeviceRegistrar {

    private final DeviceService walletService;

    private final CredentialService walletDeviceCreator;
    private final AccountStore keyStore;
    private final DeviceCredentialSource credentialMapper;
    private final PermissionStore preferences;
    private final IFcmTokenRegistrar notifications;

    public WalletDeviceRegistrar(DeviceService walletService,
                                 CredentialService walletDeviceCreator,
                                 AccountStore keyStore,
                                 DeviceCredentialSource credentialMapper,
                                 PermissionStore preferences,
                                 IFcmTokenRegistrar notifications) {
        this.walletService = walletService;
        this.walletDeviceCreator = walletDeviceCreator;
        this.keyStore = keyStore;
        this.credentialMapper = credentialMapper;
        this.preferences = preferences;
        this.notifications = notifications;
    }

    public Observable<SyncedData<List<DeviceCredential>>> getDeviceCredentials() {
        return credentialMapper.observeCredentials();
    }

    public Single<WalletValue> createDeviceCredential(String guid) {
        // HTTP error answers are rewrapped as WalletRegistrationException. All other errors
        // pass through unchanged.
        return walletDeviceCreator.createCredential(DeviceCredentialCreateRequest.create(guid))
                .onErrorResumeNext(e -> wrapError(e));
    }

    /**
     * Registers this device and stores the returned account and signed certificate.
     */
    public Completable registerDevice() {
        // The registration is created before the request so the same object whose PEM is sent is
        // the one that later receives the signed certificate.
        final CertificateRegistration pemRegistration = CryptoUtils.createRegistration();
        // doOnSuccess runs the storage step before completion, and an exception thrown there fails
        // the returned Completable. ignoreElement drops the response, so callers see only
        // completion or error.
        return walletService.registerDevice(new DeviceService.DeviceRequest(pemRegistration.getPem()))
                .doOnSuccess(response -> registerResponse(pemRegistration, response))
                .ignoreElement();
    }

    /**
     * Returns true when keyStore.hasNoAccount() is false, that is, when an account is already
     * stored.
     */
    public boolean isKeyStoreEmpty() {
        return !keyStore.hasNoAccount();
    }

    /**
     * Both branches return an error source. Only a retrofit HttpException is wrapped, and it is
     * kept as the cause.
     */
    private static SingleSource wrapError(Throwable e) throws Exception {
        return (e instanceof HttpException
                ? Single.error(new WalletRegistrationException(e))
                : Single.error(e));
    }

    private void registerResponse(CertificateRegistration pemRegistration, PostDeviceResponse response) throws Exception {
        // When that check is true the response is dropped: nothing is saved, no notification is
        // sent, and registerDevice() still completes normally.
        if (isKeyStoreEmpty()) {
            return;
        }

        final Authentication auth = response.getAuthentication();
        // The user id is set for logging before the account is saved. The account carries two
        // empty strings followed by the returned id and shared secret.
        LogSetup.setUserId(auth.getId());
        keyStore.saveAccount(Account.create("", "", auth.getId(), auth.getSharedSecret()));
        // The result of withSignedCertificate is assigned back to the parameter, so the saved
        // value includes the server's signed certificate.
        pemRegistration = pemRegistration.withSignedCertificate(response.getSignedCertificate());
        preferences.saveCertificate(pemRegistration);
        notifications.onUserAuthenticated();
    }

    /**
     * Extends Throwable directly rather than Exception, so catch (Exception) blocks do not catch
     * it.
     */
    public static class WalletRegistrationException extends Throwable {
        public WalletRegistrationException() {}

        WalletRegistrationException(Throwable e) {
            super(e);
        }
    }

}
