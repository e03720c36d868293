/*
 * Builds the data layer by hand for tests. Field initialisers create the context, the preferences,
 * the account store, a request signer, the permission store and the SQLite database. The
 * constructor then builds a Retrofit client for device registration, authenticated by
 * AppAuthHeaderProvider with the config's client id and secret, and one for the credential and
 * reader APIs whose session uses the account-based signer. register() uses the device client,
 * saves the returned account and signed certificate, then redeems invitations through the
 * credential client. Field initialisers run before the constructor body, so the stores and
 * database exist before the key store provider is installed and the secure database is reset.
 */
package com.nortafen.sdk.commercial.injection;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;
import android.content.SharedPreferences;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.commercial.injection.network.AdminApiFactory;
import com.nortafen.sdk.commercial.injection.network.ApiServiceModule;
import com.nortafen.sdk.commercial.injection.network.WalletApiFactory;
import com.nortafen.sdk.commercial.injection.network.WalletCredentialApiFactory;
import com.nortafen.sdk.commercial.network.AndroidApiProvider;
import com.nortafen.sdk.commercial.network.AndroidApiProviderFactory;
import com.nortafen.sdk.commercial.network.SignatureProviderFactory;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.commercial.network.wallet.DeviceService;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredentialCreateRequest;
import com.nortafen.sdk.commercial.network.wallet.values.PostDeviceResponse;
import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.sdk.commercial.session.DatabaseHelperFactory;
import com.nortafen.sdk.common.di.LoggingInterceptorFactory;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.residential.api.AppAuthHeaderProvider;
import com.nortafen.sdk.residential.api.NonceService;
import com.nortafen.sdk.residential.api.ServerInfoService;
import com.nortafen.sdk.support.persistence.PermissionStore;
import com.nortafen.sdk.support.persistence.SecureDatabase;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;
import com.nortafen.sdk.support.secrets.CertificateRegistration;
import com.nortafen.sdk.support.secrets.CryptoUtils;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;
import com.nortafen.support.apiandroidclient.account.Account;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** The data layer joined the way the app component joins it, pointed at the backend stand-in (tests only). */
public class DataGraph {
    /**
     * Robolectric's application context; every store and client below is built on it.
     */
    public final Context context = RuntimeEnvironment.getApplication();
    /**
     * One preferences file named data backs both the account store and the server public
     * certificate holder, and every DataGraph in the same test process opens the same file.
     */
    public final SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    public final AccountStore accounts = new AccountStore(context, preferences);
    /**
     * Receives the account store through a supplier; it is the same instance that register() later
     * writes the account into.
     */
    public final AndroidApiProvider signer = AndroidApiProviderFactory.newInstance(() -> accounts);
    public final PermissionStore permissions = new PermissionStore(context, signer);
    public final SupportSQLiteDatabase database = DatabaseFactory.provideDatabase(DatabaseBuilderFactory.provideDatabaseBuilder(
            context, DatabaseHelperFactory.createDatabaseHelper()), MigrationFactory.provideMigration());
    public final DeviceService devices;
    public final CredentialService credentials;
    public final ReadersApi readers;

    public DataGraph() {
        // Installed on every construction, before any client or registration is created.
        AndroidKeyStoreProvider.install();
        // Clears the secure database, so certificate and permission rows from an earlier graph do
        // not show up in the first-row queries the tests make.
        SecureDatabase.reset(context);
        AppConfig config = new AppConfig("smartreader-android", "HgjXlWt/NUsqAeJvedbXUuoT5nnVMwGxjerx7n3NjKg=");
        // The base Retrofit carries the Moshi converter and the config's base URL; serverInfo and
        // nonces are created directly on it, while the API clients below derive from it with
        // session-aware OkHttp clients.
        Retrofit base = com.nortafen.sdk.common.di.RetrofitFactory.provideRetrofitChecked(MoshiFactory.provideMoshi(), BaseUrlFactory.provideBaseUrl(config));
        OkHttpClient client = com.nortafen.sdk.common.di.OkHttpClientFactory.provideOkHttpClientChecked(LoggingInterceptorFactory.provideInstance());
        ServerInfoService serverInfo = base.create(ServerInfoService.class);
        NonceService nonces = base.create(NonceService.class);
        // Both sessions share this holder and therefore the same preferences.
        ServerPublicCertHolder certHolder = new ServerPublicCertHolder(preferences);
        ApiServiceModule module = new ApiServiceModule();
        // Registration happens before any account exists, so this session authenticates with the
        // app's client id and secret instead of the account signer.
        devices = WalletCredentialApiFactory.provideWalletCredentialApi(module, RetrofitClientFactory.provideRetrofit(base, OkHttpClientProviderFactory.provideOkHttpClient(client,
                ResidentialSessionFactory.provideSession(new AppAuthHeaderProvider(config.getClientId(), config.getClientSecret()), serverInfo, nonces, certHolder))));
        // Credentials and readers share one Retrofit whose session signs through the account-based
        // signer, which draws on the account register() saves.
        Retrofit commercial = RetrofitFactory.provideRetrofit(base, OkHttpClientFactory.provideOkHttpClient(client,
                SessionFactory.provideSession(SignatureProviderFactory.newInstance(() -> signer, () -> context), serverInfo, nonces, certHolder)));
        credentials = WalletApiFactory.provideWalletApi(module, commercial);
        readers = AdminApiFactory.provideAdminApi(module, commercial);
    }

    /** Registers as WalletDeviceRegistrar.registerDevice does (it isn't built yet), then redeems the invitations. */
    public PostDeviceResponse register(String... invitations) {
        // Each call creates a new registration, and its PEM is what the server signs.
        CertificateRegistration registration = CryptoUtils.createRegistration();
        PostDeviceResponse response = devices.registerDevice(new DeviceService.DeviceRequest(registration.getPem())).blockingGet();
        // The account's id and shared secret come from the response's authentication; the first
        // two arguments are passed as empty strings.
        accounts.saveAccount(Account.create("", "", response.getAuthentication().getId(), response.getAuthentication().getSharedSecret()));
        // withSignedCertificate joins the server's signed certificate to this registration before
        // the permission store saves it.
        permissions.saveCertificate(registration.withSignedCertificate(response.getSignedCertificate()));
        // Tokens are redeemed one at a time, each blocking until the server answers; with no
        // tokens only registration happens.
        for (String token : invitations) {
            credentials.createCredential(DeviceCredentialCreateRequest.create(token)).blockingGet();
        }
        return response;
    }
}
