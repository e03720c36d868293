/*
 * Hand-wired object graph for the application. Builder fills in default modules, and the
 * constructor runs initialize, which creates every factory and provider in dependency order before
 * any graph object exists. Objects are scoped three ways: DoubleCheck providers keep one per
 * component, SingleCheck providers cache their first value without locking, and plain factories
 * and the private helper methods build a new object on each call. The application, a fragment, a
 * receiver and a job service are injected from the root. Each listed activity gets a short-lived
 * inner subcomponent, found by class through the dispatching injectors, that reads the outer
 * providers directly.
 */
package com.nortafen.smartreader.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;

import com.squareup.moshi.Moshi;
import com.nortafen.compat.DeviceInfoService;
import com.nortafen.compat.DeviceCompatibilityPresenter;
import com.nortafen.compat.DeviceCompatibilityRouter;
import com.nortafen.compat.DeviceInfoResult;
import com.nortafen.sdk.Configuration;
import com.nortafen.sdk.commercial.BluetoothServiceControllerFactory;
import com.nortafen.sdk.commercial.CommercialStarter;
import com.nortafen.sdk.commercial.CommercialStarterFactory;
import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.ReaderEnrollmentManagerFactory;
import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.WalletDeviceRegistrarFactory;
import com.nortafen.sdk.commercial.organization.OrganizationDataSourceFactory;
import com.nortafen.sdk.commercial.organization.AdminApiSourceFactory;
import com.nortafen.sdk.commercial.organization.SoftwareUpdateSyncedDataSourceFactory;
import com.nortafen.sdk.commercial.organization.SoftwareUpdateDataStore;
import com.nortafen.sdk.commercial.organization.JsonStoreFactory;
import com.nortafen.sdk.commercial.devicecredential.CredentialPermissionFetcher;
import com.nortafen.sdk.commercial.devicecredential.CredentialPermissionFetcherFactory;
import com.nortafen.sdk.commercial.devicecredential.DeviceCredentialCacheFactory;
import com.nortafen.sdk.commercial.devicecredential.SyncedDeviceCredentialSourceFactory;
import com.nortafen.sdk.commercial.credential.CredentialCapabilityDataSourceFactory;
import com.nortafen.sdk.commercial.credential.CredentialCapabilitySource;
import com.nortafen.sdk.commercial.reader.CachedReaderSourceFactory;
import com.nortafen.sdk.commercial.reader.NetworkReaderSourceFactory;
import com.nortafen.sdk.commercial.reader.ReaderSource;
import com.nortafen.sdk.commercial.reader.ReaderSyncRepositoryFactory;
import com.nortafen.sdk.commercial.injection.network.AdminApiFactory;
import com.nortafen.sdk.commercial.injection.network.ApiServiceModule;
import com.nortafen.sdk.commercial.injection.network.WalletApiFactory;
import com.nortafen.sdk.commercial.injection.network.WalletCredentialApiFactory;
import com.nortafen.sdk.commercial.injection.network.NetworkClientFactory;
import com.nortafen.sdk.commercial.injection.BaseUrlFactory;
import com.nortafen.sdk.commercial.injection.BluetoothStateFactory;
import com.nortafen.sdk.commercial.injection.SessionFactory;
import com.nortafen.sdk.commercial.injection.DatabaseBuilderFactory;
import com.nortafen.sdk.commercial.injection.DatabaseFactory;
import com.nortafen.sdk.commercial.injection.MigrationFactory;
import com.nortafen.sdk.commercial.injection.NotificationPredicateFactory;
import com.nortafen.sdk.commercial.injection.NotificationUrlFactory;
import com.nortafen.sdk.commercial.injection.ProtocolClientFactory;
import com.nortafen.sdk.commercial.injection.ModelFactory;
import com.nortafen.sdk.commercial.injection.UuidFactory;
import com.nortafen.sdk.commercial.injection.ResidentialSessionFactory;
import com.nortafen.sdk.commercial.injection.OkHttpClientProviderFactory;
import com.nortafen.sdk.commercial.injection.RetrofitClientFactory;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.network.SdkClientConfigFactory;
import com.nortafen.sdk.commercial.network.SignatureProviderFactory;
import com.nortafen.sdk.commercial.network.ConnectivityCheckerFactory;
import com.nortafen.sdk.commercial.network.RequestService;
import com.nortafen.sdk.commercial.network.AndroidApiProviderFactory;
import com.nortafen.sdk.commercial.network.StagingEndpointsFactory;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.commercial.network.wallet.DeviceService;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.product.ProductInfo;
import com.nortafen.sdk.commercial.firmware.FeatureFlags;
import com.nortafen.sdk.commercial.firmware.UpgradeController;
import com.nortafen.sdk.commercial.firmware.UpgradeControllerFactory;
import com.nortafen.sdk.commercial.firmware.UpgradeInfoSourceFactory;
import com.nortafen.sdk.commercial.session.AccountStoreFactory;
import com.nortafen.sdk.commercial.session.SessionManagerFactory;
import com.nortafen.sdk.commercial.session.DatabaseHelperFactory;
import com.nortafen.sdk.common.Channel;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.common.di.BluetoothServiceFactory;
import com.nortafen.sdk.common.di.ScanSettingsFactory;
import com.nortafen.sdk.common.di.StoreFactory;
import com.nortafen.sdk.common.di.LoggingInterceptorFactory;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.common.di.OkHttpClientFactory;
import com.nortafen.sdk.common.di.RetrofitFactory;
import com.nortafen.sdk.common.di.AdvertiseSettingsFactory;
import com.nortafen.sdk.common.di.GsonFactory;
import com.nortafen.sdk.common.di.TokenPreferencesFactory;
import com.nortafen.sdk.common.di.modules.CallbackDispatcherFactory;
import com.nortafen.sdk.common.di.modules.TokenRefreshServiceFactory;
import com.nortafen.sdk.common.di.modules.TokenServiceFactory;
import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;
import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory_Factory;
import com.nortafen.sdk.hardware.bluetooth.BleDevice;
import com.nortafen.sdk.hardware.bluetooth.BluetoothManagerBleDevice;
import com.nortafen.sdk.notifications.NotificationConfig;
import com.nortafen.sdk.notifications.PushTokenRegistrar;
import com.nortafen.sdk.notifications.PushTokenRegistrarFactory;
import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;
import com.nortafen.sdk.residential.api.NonceInterceptor;
import com.nortafen.sdk.residential.api.NonceService;
import com.nortafen.sdk.residential.api.ServerInfoService;
import com.nortafen.sdk.residential.api.auth.WalletAuthCredentialsFactory;
import com.nortafen.sdk.support.bluetooth.service.ServiceConfiguration;
import com.nortafen.sdk.support.bluetooth.service.BluetoothServiceController;
import com.nortafen.sdk.support.bluetooth.service.ControllerFactory;
import com.nortafen.sdk.support.secrets.SecretBuilderFactory;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.persistence.SessionKeyStoreFactory;
import com.nortafen.sdk.support.persistence.SecureStorageFactory;
import com.nortafen.sdk.common.di.PreferencesStoreFactory;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;
import com.nortafen.sdk.support.persistence.TokenStoreFactory;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.messages.ProtocolConnectionFactory;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.protocol.messages.commands.CommandFactory;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelperFactory;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.smartreader.ApplicationFieldInjector;
import com.nortafen.smartreader.SmartReaderApplication;
import com.nortafen.smartreader.bluetooth.BluetoothBroadcastReceiver;
import com.nortafen.smartreader.bluetooth.BluetoothReceiverInjector;
import com.nortafen.smartreader.di.CardListComponent;
import com.nortafen.smartreader.di.BleEnrollReaderComponent;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.ActivityModule;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.ApiClientFactory;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.CredentialServiceFactory;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.CompatibilityModule;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.SyncManagerFactory;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.StorageFactory;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.FragmentManagerFactory;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.PresenterModule;
import com.nortafen.smartreader.dagger.applicationcomponentmodules.ResourcesFactory;
import com.nortafen.smartreader.di.OrganizationListComponent;
import com.nortafen.smartreader.di.ReaderDetailComponent;
import com.nortafen.smartreader.di.ReaderListComponent;
import com.nortafen.smartreader.di.ReaderOperationComponent;
import com.nortafen.smartreader.di.ReaderSettingsOperationComponent;
import com.nortafen.smartreader.di.UpgradeReaderComponent;
import com.nortafen.smartreader.di.MainActivityComponent;
import com.nortafen.smartreader.network.credentialpolling.KeyUpdateJobService;
import com.nortafen.smartreader.network.credentialpolling.KeyUpdateJobServiceInjector;
import com.nortafen.smartreader.ui.BluetoothCheckLifecycle;
import com.nortafen.smartreader.ui.LifecycleCallbacksFactory;
import com.nortafen.smartreader.ui.BluetoothCheckFragment;
import com.nortafen.smartreader.ui.BluetoothCheckFragmentFactory;
import com.nortafen.smartreader.ui.BluetoothCheckFragmentInjector;
import com.nortafen.smartreader.ui.ConfiguratorFactory;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.ToastHelperFactory;
import com.nortafen.smartreader.ui.OptionsMenuHandler;
import com.nortafen.smartreader.ui.bluetoothprompt.BluetoothPromptPresenter;
import com.nortafen.smartreader.ui.bluetoothprompt.PresenterFactory;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.cardlist.CardListActivity;
import com.nortafen.smartreader.ui.cardlist.CardListInjector;
import com.nortafen.smartreader.ui.cardlist.CardListPresenter;
import com.nortafen.smartreader.ui.cardlist.CardListPresenterFactory;
import com.nortafen.smartreader.ui.cardlist.CardListActivityModule;
import com.nortafen.smartreader.ui.compatibility.CompatAlertDialogFragment;
import com.nortafen.smartreader.ui.enroll.BleEnrollReaderActivity;
import com.nortafen.smartreader.ui.enroll.EnrollActivityInjector;
import com.nortafen.smartreader.ui.enroll.OrganizationFactory;
import com.nortafen.smartreader.ui.enroll.EnrollPresenter;
import com.nortafen.smartreader.ui.enroll.EnrollPresenterFactory;
import com.nortafen.smartreader.ui.enroll.ReaderNameFactory;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivity;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListInjector;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListPresenter;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListPresenter_Factory;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivityModule;
import com.nortafen.smartreader.ui.readerdetail.ReaderDetailActivity;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivity;
import com.nortafen.smartreader.ui.readerlist.ReaderListInjector;
import com.nortafen.smartreader.ui.readerlist.ReaderListPresenter;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivityModule;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationActivity;
import com.nortafen.smartreader.ui.settings.ReaderSettingsOperationActivity;
import com.nortafen.smartreader.ui.settings.ReaderSettingsMembersInjector;
import com.nortafen.smartreader.ui.settings.ReaderSettingsPresenter;
import com.nortafen.smartreader.ui.settings.SettingsFactory;
import com.nortafen.smartreader.ui.upgrade.UpgradeReaderActivity;
import com.nortafen.smartreader.ui.upgrade.UpgradeReaderInjector;
import com.nortafen.smartreader.ui.upgrade.UpgradePresenter;
import com.nortafen.smartreader.ui.upgrade.ReaderFactory;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.walletmain.WalletFactory;
import com.nortafen.smartreader.ui.walletmain.MainActivity;
import com.nortafen.smartreader.ui.walletmain.MainActivityInjector;
import com.nortafen.smartreader.ui.walletmain.WalletMainPresenter;
import com.nortafen.smartreader.ui.walletmain.WalletMainPresenterFactory;
import com.nortafen.smartreader.ui.walletmain.WalletViewFactory;
import com.nortafen.support.apiandroidclient.ApiConfig;
import com.nortafen.support.apiandroidclient.request.CompatibilityRequest;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Root object graph for the application. Every DoubleCheck provider held here yields one shared
 * object for the lifetime of this instance. Building two components therefore means two
 * ReaderManagers, two token stores and two databases.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Unscoped factory for the running notification. Only sdkClientFactory consumes it, while
   * runningNotification() calls the static provider method instead, so the two never share a
   * notification.
   */
  private RunningNotificationFactory runningNotificationFactory;

  /**
   * Handed to the Bluetooth service factory, whose DoubleCheck wrapper sits above it. The
   * sdkClient() helper does not use this field and builds its own Configuration through the static
   * method.
   */
  private SdkClientFactory sdkClientFactory;

  /**
   * Derived from the shared ApiConfigFactory. The base Retrofit and uuidFactory both take this one
   * factory object.
   */
  private BaseUrlFactory baseUrlFactory;

  private UuidFactory uuidFactory;

  /**
   * One ServiceConfiguration per component, built from advertise and scan settings, the protocol
   * connection, the SDK client and the UUID. The Bluetooth service controller below is built on
   * it.
   */
  private Provider<ServiceConfiguration> bluetoothConnectionManagerProvider;

  /**
   * The single controller of this component. The reader session manager takes it as a provider,
   * and every bluetoothMonitor() call wraps it again.
   */
  private Provider<BluetoothServiceController> bluetoothServiceControllerProvider;

  private TokenPreferencesFactory tokenPreferencesFactory;

  /**
   * One ServerPublicCertHolder per component, passed to the commercial interceptor, the wallet
   * interceptor and the reader session manager, so all three hold the same instance.
   */
  private Provider<ServerPublicCertHolder> tokenStoreProvider;

  /**
   * Cached Moshi shared by the base Retrofit, the software update JSON store and the push token
   * registrar.
   */
  private Provider<Moshi> moshiProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private SignatureProviderFactory commercialAuthCredentialsFactory;

  /**
   * Built on the base Retrofit, not on either authenticated one. Both auth interceptors receive
   * this same cached provider together with the refresh service below.
   */
  private Provider<ServerInfoService> tokenServiceProvider;

  private Provider<NonceService> tokenRefreshServiceProvider;

  private Provider<NonceInterceptor> commercialAuthInterceptorProvider;

  private Provider<OkHttpClient> commercialOkHttpClientProvider;

  private Provider<Retrofit> commercialRetrofitProvider;

  /**
   * ReadersApi built through the commercial Retrofit provider. The software update source, the
   * reader session manager, the network reader source, ReaderManager and the error translator all
   * take this one cached provider.
   */
  private Provider<ReadersApi> adminApiProvider;

  private AdminApiSourceFactory softwareUpdateRemoteSourceFactory;

  /**
   * The SingleCheck wrapper of the factory above. The synced software update source is given this
   * cached provider, not the bare factory, so it reuses one remote source.
   */
  private Provider<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> softwareUpdateRemoteSourceProvider;

  private JsonStoreFactory softwareUpdateStoreFactory;

  private Provider<SoftwareUpdateDataStore> softwareUpdateStoreProvider;

  private SoftwareUpdateSyncedDataSourceFactory softwareUpdateRepositoryFactory;

  private UpgradeInfoSourceFactory updateCheckerFactory;

  /**
   * One model per component, built from the scoped reader session manager provider after the
   * placeholder was filled in. ReaderManager takes it.
   */
  private Provider<CommercialModel> readerConnectionModelProvider;

  private NetworkReaderSourceFactory networkReaderSourceFactory;

  private Context context;

  /**
   * Cached device credential store over the shared database. The synced device credential source
   * takes it alongside the permission fetcher.
   */
  private Provider<SyncableDataSource<List<DeviceCredential>>> deviceCredentialCacheProvider;

  private SyncedDeviceCredentialSourceFactory syncedDeviceCredentialSourceFactory;

  private NotificationPredicateFactory notificationPredicateFactory;

  private NotificationUrlFactory notificationUrlFactory;

  private PreferencesStoreFactory sharedPreferencesStoreFactory;

  /**
   * One push token registrar per component. The wallet device registrar takes it, and
   * notificationDelegate() passes it on as well.
   */
  private Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

  /**
   * One wallet device registrar per component, shared by the job service, the notification
   * delegate, the main screen's wallet presenter and the card and organization list presenters.
   */
  private Provider<WalletDeviceRegistrar> walletDeviceRegistrarProvider;

  private SessionManagerFactory dataResetterFactory;

  /**
   * One CommercialStarter per component. Every errorHandler() built here or in a subcomponent
   * wraps this same instance.
   */
  private Provider<CommercialStarter> errorTranslatorProvider;

  private Provider<PendingIntent> pendingIntentProvider;

  private StagingEndpointsFactory stagingEndpointsFactory;

  private ConnectivityCheckerFactory connectivityCheckerFactory;

  /**
   * Cached request service. Every checker built by compatibilityChecker() shares it, although each
   * has its own API wrapper and result store.
   */
  private Provider<RequestService> requestServiceProvider;

  private SdkClientConfigFactory apiClientFactory;

  /**
   * Cached ApiConfig from the SDK client config factory. compatibilityApi() reads it on every
   * call.
   */
  private Provider<ApiConfig> apiClientProvider;

  private Provider<ReaderSource> networkReaderSourceProvider;

  private Provider<android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration> databaseBuilderProvider;

  private Provider<android.arch.persistence.db.SupportSQLiteOpenHelper.Factory> migrationProvider;

  /**
   * Built on first get() from the configuration and migration providers above. Each
   * database-backed source created in initialize is given this same provider.
   */
  private Provider<android.arch.persistence.db.SupportSQLiteDatabase> databaseProvider;

  private CachedReaderSourceFactory cachedReaderSourceFactory;

  private Provider<ReaderSource> cachedReaderSourceProvider;

  private Provider<SyncedDataSourceObservableFactory> syncedDataSourceObservableFactoryProvider;

  private ReaderSyncRepositoryFactory readerSyncRepositoryFactory;

  private BluetoothStateFactory bluetoothStateFactory;

  /**
   * One ReaderEnrollmentManager per component. The application and the enroll, settings, upgrade
   * and reader list presenters all receive this instance.
   */
  private Provider<ReaderEnrollmentManager> readerManagerProvider;

  private Provider<BluetoothPromptPresenter> bluetoothCheckPresenterProvider;

  /**
   * One BluetoothCheckFragment per component, held by the lifecycle handler below and built around
   * the scoped presenter.
   */
  private Provider<BluetoothCheckFragment> bluetoothCheckFragmentProvider;

  private Provider<BluetoothCheckLifecycle> activityLifecycleHandlerProvider;

  private WalletAuthCredentialsFactory walletAuthCredentialsFactory;

  private Provider<AuthHeaderProvider> walletAuthCredentialsProvider;

  private Provider<NonceInterceptor> walletAuthInterceptorProvider;

  private Provider<OkHttpClient> walletOkHttpClientProvider;

  private Provider<Retrofit> walletRetrofitProvider;

  private Provider<DeviceService> deviceServiceProvider;

  private Provider<CredentialService> credentialServiceProvider;

  private Provider<CredentialPermissionFetcher> credentialPermissionFetcherProvider;

  private OrganizationDataSourceFactory organizationDataSourceFactory;

  private Provider<SyncableDataSource<List<Organization>>> organizationSourceProvider;

  private CredentialCapabilityDataSourceFactory credentialCapabilityDataSourceFactory;

  private Provider<CredentialCapabilitySource> credentialCapabilitySourceProvider;

  private DeviceCredentialCacheFactory deviceCredentialCacheFactory;

  /**
   * Copied from the builder, which has defaulted it. The outer errorHandler() and the copies in
   * the subcomponents all pass it.
   */
  private PresenterModule presenterModule;

  /**
   * Copied from the builder after its default is filled in. The compatibility API, result store,
   * checker and device info helpers each pass it to their provider methods.
   */
  private CompatibilityModule compatibilityModule;

  /**
   * Unscoped: each get() of this and the eight builder providers below returns a new builder, so
   * every activity injection gets its own subcomponent.
   */
  private Provider<CardListComponent.CardListComponentBuilder> cardListComponentBuilderProvider;

  private Provider<OrganizationListComponent.OrganizationListComponentBuilder> organizationListComponentBuilderProvider;

  private Provider<ReaderListComponent.ReaderListComponentBuilder> readerListComponentBuilderProvider;

  private Provider<MainActivityComponent.MainActivityComponentBuilder> mainActivityComponentBuilderProvider;

  private Provider<ReaderDetailComponent.ReaderDetailComponentBuilder> readerDetailComponentBuilderProvider;

  private Provider<ReaderOperationComponent.ReaderOperationComponentBuilder> readerOperationComponentBuilderProvider;

  private Provider<UpgradeReaderComponent.UpgradeReaderComponentBuilder> upgradeReaderComponentBuilderProvider;

  private Provider<ReaderSettingsOperationComponent.ReaderSettingsOperationComponentBuilder> readerSettingsComponentBuilderProvider;

  private Provider<BleEnrollReaderComponent.BleEnrollReaderComponentBuilder> bleEnrollReaderComponentBuilderProvider;

  /**
   * One dispatcher per component, shared by the protocol connection, ReaderManager and every
   * DeviceUpdateRequest built for the settings or upgrade screens.
   */
  private Provider<CallbackDispatcher> callbackDispatcherProvider;

  private Provider<Context> contextProvider;

  private SharedPreferencesFactory sharedPreferencesFactory;

  private AccountStoreFactory commercialPreferencesFactory;

  /**
   * Unscoped, so each get() asks the account store again. The identity, storage, signature,
   * staging and reader session factories take it through raw Provider casts.
   */
  private AndroidApiProviderFactory serverEnvironmentFactory;

  /**
   * Holds the DelegateFactory placeholder during the first half of initialize and the scoped
   * DoubleCheck provider afterwards. Code outside initialize only ever sees the scoped provider.
   */
  private Provider<UpgradeController> readerSessionManagerProvider;

  /**
   * One protocol session per component. The crypto session factory and the protocol connection
   * factory both take this provider.
   */
  private Provider<DeviceSession> protocolSessionProvider;

  private Provider<CryptoHelper> protocolEncoderProvider;

  /**
   * This StateMachine is the type imported from protocol.messages.commands, not the statemachine
   * package interface of the same name. The protocol connection and the reader session manager
   * share this one instance.
   */
  private Provider<StateMachine> messageFormatterProvider;

  private StoreFactory deviceIdentityFactory;

  private SecureStorageFactory secureStorageFactory;

  /**
   * One SessionKeyStore per component, built from shared preferences. The crypto sessions, the
   * protocol connection and ReaderManager are all given it.
   */
  private Provider<SessionKeyStore> deviceStoreProvider;

  private SecretBuilderFactory cryptoSessionFactory;

  private ProtocolConnectionFactory protocolConnectionFactory;

  /**
   * Private, and called only from Builder.build() once the required checks have passed, so the
   * builder fields read in initialize are already set.
   */
  private DaggerAppComponent(Builder builder) {
    // initialize only wires providers together. The DoubleCheck and SingleCheck wrappers defer
    // construction, so no graph object exists until the first get() or inject call.
    initialize(builder);
  }

  /**
   * Callers must call context(...) and seedInstance(...) before build(); both are checked there.
   */
  public static AppComponent.AppComponentBuilder builder() {
    // Each call returns a new, empty builder.
    return new Builder();
  }

  /**
   * Each dispatching injector calls this, so each one gets a newly built map. The values are the
   * same builder provider fields, set at the top of initialize, so every map hands out builders of
   * the same kinds.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> subcomponentFactories() {
    // The capacity of 9 matches the nine entries. Each key is an activity class, and its value
    // hands out a fresh subcomponent builder. An activity with no entry here cannot be injected
    // through the dispatching injector. The raw casts bridge the concrete builder provider types
    // to the map's value type.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9)
        .put(CardListActivity.class, (Provider) cardListComponentBuilderProvider)
        .put(OrganizationListActivity.class, (Provider) organizationListComponentBuilderProvider)
        .put(ReaderListActivity.class, (Provider) readerListComponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivityComponentBuilderProvider)
        .put(ReaderDetailActivity.class, (Provider) readerDetailComponentBuilderProvider)
        .put(ReaderOperationActivity.class, (Provider) readerOperationComponentBuilderProvider)
        .put(UpgradeReaderActivity.class, (Provider) upgradeReaderComponentBuilderProvider)
        .put(ReaderSettingsOperationActivity.class, (Provider) readerSettingsComponentBuilderProvider)
        .put(BleEnrollReaderActivity.class, (Provider) bleEnrollReaderComponentBuilderProvider)
        .build();
  }

  /**
   * Each call builds a new dispatching injector over a newly built map. The application receives
   * each kind once, in injectSmartReaderApplication.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(subcomponentFactories(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(subcomponentFactories(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(subcomponentFactories(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(subcomponentFactories(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(subcomponentFactories(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(subcomponentFactories(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * Unscoped: every call returns a new notification manager for the application context.
   */
  private NotificationManagerCompat notificationManager() {
    return NotificationManagerFactory.provideNotificationManager(context);
  }

  /**
   * Like every private method here without a provider field, this builds a new Notification on
   * each call.
   */
  private Notification runningNotification() {
    return RunningNotificationFactory.provideNotification(context);
  }

  /**
   * A new SdkClient, with its own running notification, is built on every call.
   * notificationBuilder and bluetoothOffNotification therefore never share one.
   */
  private Configuration sdkClient() {
    // Calls the static provider methods directly rather than sdkClientFactory, so this
    // Configuration is never the one given to the Bluetooth service factory.
    return SdkClientFactory.provideSdkClient(context, ApiConfigFactory.provideApiConfig(), runningNotification());
  }

  private Channel credentialChannel() {
    // A new channel on every call; only notificationBuilder() uses it.
    return CredentialChannelFactory.provideChannel(context);
  }

  private NotificationCompat.Builder notificationBuilder() {
    // Combines a newly built SdkClient with a new credential channel. It runs once per application
    // injection.
    return NotificationBuilderFactory.provideNotificationBuilder(sdkClient(), credentialChannel());
  }

  /**
   * A new monitor is built per call, but each wraps the single BluetoothServiceController of this
   * component. The application and the Bluetooth receiver therefore observe the same controller.
   */
  private com.nortafen.sdk.commercial.BluetoothServiceController bluetoothMonitor() {
    return BluetoothServiceControllerFactory.create(bluetoothServiceControllerProvider.get());
  }

  /**
   * The delegate is new per call, but both registrars come from DoubleCheck providers, so every
   * delegate shares them.
   */
  private NotificationConfig notificationDelegate() {
    return new NotificationConfig(walletDeviceRegistrarProvider.get(), pushTokenRegistrarProvider.get());
  }

  private Channel bluetoothOffChannel() {
    return BluetoothOffChannelFactory.provideChannel(context);
  }

  private Notification bluetoothOffNotification() {
    // Only the pending intent is shared with other receivers. The SdkClient, its running
    // notification and the channel are built for this notification alone.
    return BluetoothOffNotificationFactory.provideNotification(sdkClient(), pendingIntentProvider.get(), bluetoothOffChannel());
  }

  /**
   * Some subcomponents redeclare this with identical wiring. The ones that do not call this
   * method.
   */
  private ViewErrorHandler<Callback> errorHandler() {
    // Wraps the component-wide error translator in a new handler on every call. The enroll, reader
    // list and organization list presenters get theirs through this outer version.
    return com.nortafen.smartreader.dagger.applicationcomponentmodules.PresenterFactory.provideAuthErrorHandler(presenterModule, errorTranslatorProvider.get());
  }

  private CompatibilityRequest compatibilityApi() {
    // The request wraps the cached API client config, so every checker built here holds the same
    // ApiConfig even though the request object is new.
    return ApiClientFactory.provideMobileCompatibilityRequest(compatibilityModule, apiClientProvider.get());
  }

  private SharedPreferences sharedPreferences() {
    // Unscoped: asks SharedPreferencesFactory for the preferences each time. Only the
    // compatibility result store uses this helper.
    return SharedPreferencesFactory.provideSharedPreferences(context);
  }

  private SyncableDataSource<DeviceInfoResult> compatibilityResultSource() {
    // A new store on each call, given newly obtained preferences and a Gson from GsonFactory's
    // static method rather than from a cached provider.
    return SyncManagerFactory.provideDeviceInfoResultStore(
        compatibilityModule,
        sharedPreferences(),
        GsonFactory.provideGson());
  }

  /**
   * Each call builds a new checker with its own API wrapper and result source. Only the request
   * service is shared.
   */
  private DeviceInfoService compatibilityChecker() {
    return CredentialServiceFactory.provideDeviceInfoService(
        compatibilityModule,
        requestServiceProvider.get(),
        compatibilityApi(),
        compatibilityResultSource());
  }

  private BluetoothManagerBleDevice deviceInfoReader() {
    // A new BluetoothManagerBleDevice over the builder's context on each call; deviceInfo() passes
    // it on at once.
    return new BluetoothManagerBleDevice(context);
  }

  private BleDevice deviceInfo() {
    // Builds the device info from the module, the context and a new reader, once for each
    // compatibility presenter.
    return StorageFactory.provideBleDevice(compatibilityModule, context, deviceInfoReader());
  }

  /**
   * Unscoped: each caller gets a new value built from the application context.
   */
  private io.reactivex.Observable<BluetoothState> bluetoothState() {
    return BluetoothStateFactory.provideBluetoothState(context);
  }

  /**
   * Each factory captures the providers it is handed at the moment it is created. A provider field
   * must therefore be assigned before any later line that passes it on. The reader session manager
   * is the one exception, handled through the DelegateFactory placeholder.
   */
  private void initialize(final Builder builder) {
    // The nine anonymous builder providers come first because they depend on nothing else. As
    // inner classes, the builders they return reach this component's fields when they are built.
    this.cardListComponentBuilderProvider = new Provider<CardListComponent.CardListComponentBuilder>() {
      @Override
      public CardListComponent.CardListComponentBuilder get() {
        return new CardListSubcomponentBuilder();
      }
    };
    this.organizationListComponentBuilderProvider = new Provider<OrganizationListComponent.OrganizationListComponentBuilder>() {
      @Override
      public OrganizationListComponent.OrganizationListComponentBuilder get() {
        return new OrganizationListSubcomponentBuilder();
      }
    };
    this.readerListComponentBuilderProvider = new Provider<ReaderListComponent.ReaderListComponentBuilder>() {
      @Override
      public ReaderListComponent.ReaderListComponentBuilder get() {
        return new ReaderListSubcomponentBuilder();
      }
    };
    this.mainActivityComponentBuilderProvider = new Provider<MainActivityComponent.MainActivityComponentBuilder>() {
      @Override
      public MainActivityComponent.MainActivityComponentBuilder get() {
        return new MainSubcomponentBuilder();
      }
    };
    this.readerDetailComponentBuilderProvider = new Provider<ReaderDetailComponent.ReaderDetailComponentBuilder>() {
      @Override
      public ReaderDetailComponent.ReaderDetailComponentBuilder get() {
        return new ReaderDetailSubcomponentBuilder();
      }
    };
    this.readerOperationComponentBuilderProvider = new Provider<ReaderOperationComponent.ReaderOperationComponentBuilder>() {
      @Override
      public ReaderOperationComponent.ReaderOperationComponentBuilder get() {
        return new ReaderOperationSubcomponentBuilder();
      }
    };
    this.upgradeReaderComponentBuilderProvider = new Provider<UpgradeReaderComponent.UpgradeReaderComponentBuilder>() {
      @Override
      public UpgradeReaderComponent.UpgradeReaderComponentBuilder get() {
        return new UpgradeReaderSubcomponentBuilder();
      }
    };
    this.readerSettingsComponentBuilderProvider = new Provider<ReaderSettingsOperationComponent.ReaderSettingsOperationComponentBuilder>() {
      @Override
      public ReaderSettingsOperationComponent.ReaderSettingsOperationComponentBuilder get() {
        return new ReaderSettingsSubcomponentBuilder();
      }
    };
    this.bleEnrollReaderComponentBuilderProvider = new Provider<BleEnrollReaderComponent.BleEnrollReaderComponentBuilder>() {
      @Override
      public BleEnrollReaderComponent.BleEnrollReaderComponentBuilder get() {
        return new BleEnrollReaderSubcomponentBuilder();
      }
    };
    // The factory takes no inputs, so this only has to come before its first consumer, the
    // protocol connection factory.
    this.callbackDispatcherProvider = DoubleCheck.provider(CallbackDispatcherFactory.create());
    // contextProvider and the context field, set further down, hold the same builder-supplied
    // object. Factories take the provider, while the private helper methods read the field.
    this.contextProvider = InstanceFactory.create(builder.context);
    // This one factory feeds the account store here and, further down, the device store, the token
    // preferences and the preferences store.
    this.sharedPreferencesFactory = SharedPreferencesFactory.create(contextProvider);
    this.commercialPreferencesFactory = AccountStoreFactory.create(contextProvider, sharedPreferencesFactory);
    // Unscoped, so every get() rebuilds the value from the account store. It is passed on through
    // raw casts below.
    this.serverEnvironmentFactory = AndroidApiProviderFactory.create(commercialPreferencesFactory);
    // Resolves the cycle between the protocol session and the reader session manager.
    this.readerSessionManagerProvider = new DelegateFactory<>();
    // Receives the DelegateFactory placeholder, not the final provider. ProtocolSession must not
    // call get() on it before setDelegatedProvider below has run, or the placeholder throws
    // IllegalStateException.
    this.protocolSessionProvider = DoubleCheck.provider(ProtocolClientFactory.create(readerSessionManagerProvider));
    // Both factories take no inputs. The DoubleCheck wrappers give the component one encoder and
    // one message formatter, which the protocol connection and crypto sessions share.
    this.protocolEncoderProvider = DoubleCheck.provider(CryptoHelperFactory.getInstance());
    this.messageFormatterProvider = DoubleCheck.provider(CommandFactory.getInstance());
    // The raw casts here and below drop generic parameters so the factory signatures line up. A
    // mismatched binding would only show up as a ClassCastException when get() runs, not at
    // compile time.
    this.deviceIdentityFactory = StoreFactory.create(contextProvider, (Provider) serverEnvironmentFactory);
    this.secureStorageFactory = SecureStorageFactory.create((Provider) serverEnvironmentFactory, contextProvider);
    // Created before the crypto and protocol factories because both take this scoped provider.
    this.deviceStoreProvider = DoubleCheck.provider(SessionKeyStoreFactory.create(sharedPreferencesFactory));
    // Unscoped: each request creates a new crypto session, all backed by the same protocol
    // session, encoder and device store.
    this.cryptoSessionFactory = SecretBuilderFactory.create(protocolSessionProvider, protocolEncoderProvider, (Provider) deviceStoreProvider);
    // Unscoped: it captures the scoped protocol session, encoder, dispatcher, formatter and device
    // store, plus the unscoped crypto session factory.
    this.protocolConnectionFactory = ProtocolConnectionFactory.create(protocolSessionProvider, protocolEncoderProvider, callbackDispatcherProvider, (Provider) messageFormatterProvider, cryptoSessionFactory, (Provider) deviceStoreProvider);
    this.runningNotificationFactory = RunningNotificationFactory.create(contextProvider);
    // ApiConfigFactory.create() returns the same static factory object on every call, but each of
    // its get() calls builds a new AppConfig.
    this.sdkClientFactory = SdkClientFactory.create(contextProvider, ApiConfigFactory.create(), runningNotificationFactory);
    this.baseUrlFactory = BaseUrlFactory.create(ApiConfigFactory.create());
    // Built on the base URL factory; only the Bluetooth service factory below takes it.
    this.uuidFactory = UuidFactory.create(baseUrlFactory);
    // This closes the cycle the placeholder resolves. BluetoothConnectionManager needs the
    // protocol connection, which needs ProtocolSession, which needs ReaderSessionManager, which in
    // turn needs the BluetoothServiceController built on this manager.
    this.bluetoothConnectionManagerProvider = DoubleCheck.provider(BluetoothServiceFactory.create(AdvertiseSettingsFactory.create(), ScanSettingsFactory.create(),
        (Provider) protocolConnectionFactory, sdkClientFactory, uuidFactory));
    // One controller per component, built over the single connection manager above and the
    // builder's context.
    this.bluetoothServiceControllerProvider = DoubleCheck.provider(ControllerFactory.create(contextProvider, bluetoothConnectionManagerProvider));
    this.tokenPreferencesFactory = TokenPreferencesFactory.create(sharedPreferencesFactory);
    // Scoped here because both auth interceptors and the reader session manager must receive one
    // token store.
    this.tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(tokenPreferencesFactory));
    // SingleCheck caches its first value without locking, so two threads racing on the first get()
    // may each build one. DoubleCheck is used where exactly one instance per component is
    // required.
    this.moshiProvider = SingleCheck.provider(MoshiFactory.create());
    // Base Retrofit built from the cached Moshi and the base URL. The token services and both
    // authenticated Retrofits start from it.
    this.retrofitProvider = SingleCheck.provider(RetrofitFactory.create(moshiProvider, baseUrlFactory));
    // Base client carrying only the common interceptor. The commercial and wallet clients below
    // wrap it, each adding its own auth interceptor.
    this.okHttpClientProvider = SingleCheck.provider(OkHttpClientFactory.create(LoggingInterceptorFactory.create()));
    // Unscoped signature credentials for the commercial interceptor, built from the server
    // environment and the context.
    this.commercialAuthCredentialsFactory = SignatureProviderFactory.create((Provider) serverEnvironmentFactory, contextProvider);
    // The token and refresh services are built on the base Retrofit. Their calls therefore pass
    // through neither auth interceptor below.
    this.tokenServiceProvider = SingleCheck.provider(TokenServiceFactory.create(retrofitProvider));
    this.tokenRefreshServiceProvider = SingleCheck.provider(TokenRefreshServiceFactory.create(retrofitProvider));
    // The commercial and wallet interceptors differ in their credentials. Both share the same
    // token services and the same DoubleCheck token store.
    this.commercialAuthInterceptorProvider = SingleCheck.provider(SessionFactory.create(commercialAuthCredentialsFactory, tokenServiceProvider, tokenRefreshServiceProvider, tokenStoreProvider));
    this.commercialOkHttpClientProvider = SingleCheck.provider(com.nortafen.sdk.commercial.injection.OkHttpClientFactory.create(okHttpClientProvider, commercialAuthInterceptorProvider));
    // Takes both the base Retrofit and the commercial client. The admin API and the credential
    // service are created from it.
    this.commercialRetrofitProvider = SingleCheck.provider(com.nortafen.sdk.commercial.injection.RetrofitFactory.create(retrofitProvider, commercialOkHttpClientProvider));
    // builder.apiServiceModule is never null here, because Builder.build() fills in a default
    // before the constructor runs.
    this.adminApiProvider = SingleCheck.provider(AdminApiFactory.create(builder.apiServiceModule, commercialRetrofitProvider));
    this.softwareUpdateRemoteSourceFactory = AdminApiSourceFactory.create(adminApiProvider);
    this.softwareUpdateRemoteSourceProvider = SingleCheck.provider(softwareUpdateRemoteSourceFactory);
    this.softwareUpdateStoreFactory = JsonStoreFactory.create(contextProvider, moshiProvider);
    this.softwareUpdateStoreProvider = SingleCheck.provider(softwareUpdateStoreFactory);
    // The remote source and the JSON store feed the synced software update source, which in turn
    // feeds the update checker that the reader session manager takes.
    this.softwareUpdateRepositoryFactory = SoftwareUpdateSyncedDataSourceFactory.create(softwareUpdateRemoteSourceProvider, softwareUpdateStoreProvider);
    this.updateCheckerFactory = UpgradeInfoSourceFactory.create(softwareUpdateRepositoryFactory);
    // Keep a handle on the placeholder before the field is overwritten. After the next statement
    // the field holds the scoped DoubleCheck provider instead.
    DelegateFactory<UpgradeController> readerSessionManagerDelegate = (DelegateFactory) this.readerSessionManagerProvider;
    // Its first get() also builds the Bluetooth controller, the token store, the update checker,
    // the message formatter and the admin API chain, if they do not exist yet.
    this.readerSessionManagerProvider = DoubleCheck.provider(UpgradeControllerFactory.create(contextProvider, (Provider) serverEnvironmentFactory, (Provider) bluetoothServiceControllerProvider, tokenStoreProvider,
        (Provider) updateCheckerFactory, (Provider) messageFormatterProvider, adminApiProvider));
    // From here on the placeholder forwards to that same DoubleCheck, so ProtocolSession and every
    // other consumer see one ReaderSessionManager. This must run before get() is called on either
    // provider.
    readerSessionManagerDelegate.setDelegatedProvider(this.readerSessionManagerProvider);
    // This reads the field after reassignment, so it takes the scoped provider directly instead of
    // going through the placeholder.
    this.readerConnectionModelProvider = DoubleCheck.provider(ModelFactory.create(this.readerSessionManagerProvider));
    this.networkReaderSourceFactory = NetworkReaderSourceFactory.create(adminApiProvider);
    // The raw cast wraps the network reader factory as a ReaderSource provider and caches its
    // first result.
    this.networkReaderSourceProvider = SingleCheck.provider((Provider) networkReaderSourceFactory);
    // Readers, organizations, credential capabilities, the device credential cache and the data
    // resetter all share this database provider.
    this.databaseBuilderProvider = SingleCheck.provider(DatabaseBuilderFactory.create(contextProvider, DatabaseHelperFactory.create()));
    this.migrationProvider = SingleCheck.provider(MigrationFactory.create());
    this.databaseProvider = SingleCheck.provider(DatabaseFactory.create(databaseBuilderProvider, migrationProvider));
    this.cachedReaderSourceFactory = CachedReaderSourceFactory.create(databaseProvider);
    // Cached ReaderSource over the shared database; the sync repository pairs it with the network
    // source above.
    this.cachedReaderSourceProvider = SingleCheck.provider((Provider) cachedReaderSourceFactory);
    // One observable factory, shared by the reader sync repository and the synced device
    // credential source.
    this.syncedDataSourceObservableFactoryProvider = SingleCheck.provider(SyncedDataSourceObservableFactory_Factory.create());
    // Unscoped; the single ReaderManager receives it as a Provider.
    this.readerSyncRepositoryFactory = ReaderSyncRepositoryFactory.create(networkReaderSourceProvider, cachedReaderSourceProvider, syncedDataSourceObservableFactoryProvider);
    // Unscoped. ReaderManager builds its Bluetooth state from this factory, while the
    // subcomponents call the bluetoothState() helper instead.
    this.bluetoothStateFactory = BluetoothStateFactory.create(contextProvider);
    // ReaderManager is a component-wide singleton. Its first get() happens during application
    // injection, which also builds the reader session manager, the database and the admin API
    // chain.
    this.readerManagerProvider = DoubleCheck.provider(ReaderEnrollmentManagerFactory.create(callbackDispatcherProvider, readerConnectionModelProvider, adminApiProvider, (Provider) deviceStoreProvider, (Provider) readerSyncRepositoryFactory, secureStorageFactory, bluetoothStateFactory));
    // Read only by the private helper methods; it is the same object that contextProvider
    // supplies.
    this.context = builder.context;
    // The presenter is app-scoped. The fragment built by bluetoothCheckFragmentProvider and any
    // fragment passed to inject(BluetoothCheckFragment) therefore share one presenter.
    this.bluetoothCheckPresenterProvider = DoubleCheck.provider(PresenterFactory.create(com.nortafen.sdk.commercial.firmware.SessionFactory.getInstance()));
    this.bluetoothCheckFragmentProvider = DoubleCheck.provider(BluetoothCheckFragmentFactory.create(bluetoothCheckPresenterProvider));
    // The lifecycle callbacks hold the component's single check fragment, and the application
    // receives them during its injection.
    this.activityLifecycleHandlerProvider = DoubleCheck.provider(LifecycleCallbacksFactory.create(bluetoothCheckFragmentProvider));
    this.walletAuthCredentialsFactory = WalletAuthCredentialsFactory.create(ApiConfigFactory.create());
    // The wallet chain mirrors the commercial one: credentials, then interceptor, then a client on
    // the base client, then a Retrofit on the base Retrofit.
    this.walletAuthCredentialsProvider = SingleCheck.provider(walletAuthCredentialsFactory);
    this.walletAuthInterceptorProvider = SingleCheck.provider(ResidentialSessionFactory.create(walletAuthCredentialsProvider, tokenServiceProvider, tokenRefreshServiceProvider, tokenStoreProvider));
    this.walletOkHttpClientProvider = SingleCheck.provider(OkHttpClientProviderFactory.create(okHttpClientProvider, walletAuthInterceptorProvider));
    this.walletRetrofitProvider = SingleCheck.provider(RetrofitClientFactory.create(retrofitProvider, walletOkHttpClientProvider));
    this.deviceServiceProvider = SingleCheck.provider(WalletCredentialApiFactory.create(builder.apiServiceModule, walletRetrofitProvider));
    // The credential service is built on the commercial Retrofit, while the device service just
    // above uses the wallet one.
    this.credentialServiceProvider = SingleCheck.provider(WalletApiFactory.create(builder.apiServiceModule, commercialRetrofitProvider));
    // One permission fetcher per component, given the credential service built on the commercial
    // Retrofit and the secure storage factory.
    this.credentialPermissionFetcherProvider = DoubleCheck.provider(CredentialPermissionFetcherFactory.create(credentialServiceProvider, secureStorageFactory));
    this.organizationDataSourceFactory = OrganizationDataSourceFactory.create(databaseProvider);
    this.organizationSourceProvider = SingleCheck.provider(organizationDataSourceFactory);
    this.credentialCapabilityDataSourceFactory = CredentialCapabilityDataSourceFactory.create(databaseProvider);
    this.credentialCapabilitySourceProvider = SingleCheck.provider(credentialCapabilityDataSourceFactory);
    // The device credential cache reads the same database as the organization and capability
    // sources it is given.
    this.deviceCredentialCacheFactory = DeviceCredentialCacheFactory.create(databaseProvider, (Provider) organizationSourceProvider, credentialCapabilitySourceProvider);
    this.deviceCredentialCacheProvider = SingleCheck.provider((Provider) deviceCredentialCacheFactory);
    // Unscoped: it combines the scoped fetcher, the cached device credential store and the shared
    // observable factory. The wallet device registrar takes it as a provider.
    this.syncedDeviceCredentialSourceFactory = SyncedDeviceCredentialSourceFactory.create((Provider) credentialPermissionFetcherProvider, deviceCredentialCacheProvider, syncedDataSourceObservableFactoryProvider);
    this.notificationPredicateFactory = NotificationPredicateFactory.create(commercialPreferencesFactory);
    this.notificationUrlFactory = NotificationUrlFactory.create(ApiConfigFactory.create());
    this.sharedPreferencesStoreFactory = PreferencesStoreFactory.create(sharedPreferencesFactory);
    // One registrar per component. It is given the commercial HTTP client rather than the wallet
    // one.
    this.pushTokenRegistrarProvider = DoubleCheck.provider(PushTokenRegistrarFactory.create(notificationPredicateFactory, notificationUrlFactory, commercialOkHttpClientProvider, moshiProvider, (Provider) sharedPreferencesStoreFactory));
    // Built from both API services, the account store, the synced credential source, secure
    // storage and the push token registrar, so its first get() pulls in both network chains.
    this.walletDeviceRegistrarProvider = DoubleCheck.provider(WalletDeviceRegistrarFactory.create(deviceServiceProvider, credentialServiceProvider, commercialPreferencesFactory, (Provider) syncedDeviceCredentialSourceFactory, secureStorageFactory, (Provider) pushTokenRegistrarProvider));
    // Unscoped resetter over the context, the database, the account store and the device identity;
    // the error translator takes it as a provider.
    this.dataResetterFactory = SessionManagerFactory.create(contextProvider, databaseProvider, commercialPreferencesFactory, deviceIdentityFactory);
    this.errorTranslatorProvider = DoubleCheck.provider(CommercialStarterFactory.create(commercialPreferencesFactory, (Provider) dataResetterFactory, adminApiProvider, secureStorageFactory));
    // One PendingIntent serves the whole component; every bluetooth-off notification built for a
    // receiver reuses it.
    this.pendingIntentProvider = DoubleCheck.provider(PendingIntentFactory.create(contextProvider));
    // Modules are read after Builder.build() has filled in defaults, so these fields are never
    // null.
    this.presenterModule = builder.presenterModule;
    this.compatibilityModule = builder.compatibilityModule;
    this.stagingEndpointsFactory = StagingEndpointsFactory.create((Provider) serverEnvironmentFactory);
    this.connectivityCheckerFactory = ConnectivityCheckerFactory.create(contextProvider);
    // Unlike the Retrofit chains, this client takes Gson from GsonFactory, together with the
    // staging endpoints and connectivity checker factories.
    this.requestServiceProvider = SingleCheck.provider(NetworkClientFactory.create(builder.apiServiceModule, contextProvider, GsonFactory.create(), (Provider) stagingEndpointsFactory,
        connectivityCheckerFactory));
    this.apiClientFactory = SdkClientConfigFactory.create(ApiConfigFactory.create());
    // The raw cast lets this cache wrap the SDK client config factory as an ApiConfig provider.
    this.apiClientProvider = SingleCheck.provider((Provider) apiClientFactory);
  }

  @Override
  public void inject(SmartReaderApplication smartReaderApplication) {
    injectSmartReaderApplication(smartReaderApplication);
  }

  @Override
  public void inject(BluetoothCheckFragment bluetoothCheckFragment) {
    injectBluetoothCheckFragment(bluetoothCheckFragment);
  }

  @Override
  public void inject(BluetoothBroadcastReceiver bluetoothBroadcastReceiver) {
    injectBluetoothBroadcastReceiver(bluetoothBroadcastReceiver);
  }

  @Override
  public void inject(KeyUpdateJobService keyUpdateJobService) {
    injectKeyUpdateJobService(keyUpdateJobService);
  }

  private SmartReaderApplication injectSmartReaderApplication(SmartReaderApplication instance) {
    // The five framework injectors are set before injectSetInjected records that injection
    // happened. The support fragment injector is set after it, through the support package's
    // injector.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
    // This first get() builds ReaderManager and its whole dependency chain during application
    // injection.
    ApplicationFieldInjector.setSdkEvents(instance, readerManagerProvider.get());
    // A new notification manager; the one each receiver gets is a different object.
    ApplicationFieldInjector.setNotificationManager(instance, notificationManager());
    // Builds a new SdkClient and running notification on the way.
    ApplicationFieldInjector.setNotificationBuilder(instance, notificationBuilder());
    // The handler's first get() also creates the shared check fragment and its presenter.
    ApplicationFieldInjector.setActivityLifecycleCallbacks(instance, activityLifecycleHandlerProvider.get());
    ApplicationFieldInjector.setSdkSetup(instance, bluetoothMonitor());
    // Constructed directly with no provider, so each application injection gets its own flags
    // object.
    ApplicationFieldInjector.setFeatureFlags(instance, new FeatureFlags());
    ApplicationFieldInjector.setNotificationConfig(instance, notificationDelegate());
    return instance;
  }

  private BluetoothCheckFragment injectBluetoothCheckFragment(BluetoothCheckFragment instance) {
    BluetoothCheckFragmentInjector.setPresenter(instance, bluetoothCheckPresenterProvider.get());
    return instance;
  }

  private BluetoothBroadcastReceiver injectBluetoothBroadcastReceiver(
      BluetoothBroadcastReceiver instance) {
    // Each receiver injection builds a new notification, which in turn builds a new SdkClient and
    // running notification.
    BluetoothReceiverInjector.setNotification(instance, bluetoothOffNotification());
    BluetoothReceiverInjector.setNotificationManager(instance, notificationManager());
    BluetoothReceiverInjector.setBluetoothMonitor(instance, bluetoothMonitor());
    return instance;
  }

  private KeyUpdateJobService injectKeyUpdateJobService(KeyUpdateJobService instance) {
    // The job service gets the component-wide registrar, the same instance the main, card list and
    // organization list screens use.
    KeyUpdateJobServiceInjector.setCredentialSync(instance, walletDeviceRegistrarProvider.get());
    return instance;
  }

  @Override
  public void inject(CompatAlertDialogFragment compatAlertDialogFragment) {
  }

  /**
   * Subcomponent for one BleEnrollReaderActivity. A new one is created per injection, so its
   * DoubleCheck providers live only as long as that subcomponent.
   */
  private final class BleEnrollReaderSubcomponentImpl implements BleEnrollReaderComponent {
    /**
     * Seeded from builder.activity, which is never null here, because the builder rejects both a
     * null and a missing activity.
     */
    private Provider<BleEnrollReaderActivity> activityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private BleEnrollReaderSubcomponentImpl(BleEnrollReaderSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Organization and reader name are read from the activity each time a presenter is built.
     */
    private Organization organization() {
      return OrganizationFactory.provideOrganizationFromActivity(appCompatActivityProvider.get());
    }

    private String readerName() {
      return ReaderNameFactory.provideReaderNameFromActivity(appCompatActivityProvider.get());
    }

    /**
     * A new presenter for each injection, holding the component-wide ReaderManager and values
     * taken from this activity at build time.
     */
    private EnrollPresenter enrollPresenter() {
      // errorHandler here resolves to the outer component's method.
      return EnrollPresenterFactory.createPresenterWith(readerManagerProvider.get(), errorHandler(), organization(),
          readerName());
    }

    private void initialize(final BleEnrollReaderSubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // DoubleCheck around an instance factory simply returns the seeded activity. The raw cast
      // exposes it as AppCompatActivity for factories that take that type.
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
    }

    @Override
    public void inject(BleEnrollReaderActivity bleEnrollReaderActivity) {
      injectBleEnrollReaderActivity(bleEnrollReaderActivity);
    }

    private BleEnrollReaderActivity injectBleEnrollReaderActivity(BleEnrollReaderActivity instance) {
      // Both fragment injectors are rebuilt from subcomponentFactories() on each injection, so
      // every activity gets its own injector objects.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      // The presenter is built at this call, after both fragment injectors are set.
      EnrollActivityInjector.injectPresenter(instance, enrollPresenter());
      return instance;
    }
  }

  private final class BleEnrollReaderSubcomponentBuilder extends BleEnrollReaderComponent.BleEnrollReaderComponentBuilder {
    private BleEnrollReaderActivity activity;

    @Override
    public BleEnrollReaderComponent build() {
      // A missing activity fails here with IllegalStateException. A null activity has already
      // failed in seedInstance with NullPointerException.
      if (activity == null) {
        throw new IllegalStateException(BleEnrollReaderActivity.class.getCanonicalName() + " must be set");
      }
      return new BleEnrollReaderSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BleEnrollReaderActivity arg0) {
      // checkNotNull rejects null at the call instead of leaving it for build() to report.
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one ReaderSettingsOperationActivity. Each injection builds its own presenter
   * and runner, and the subcomponent keeps one displayer.
   */
  private final class ReaderSettingsSubcomponentImpl implements ReaderSettingsOperationComponent {
    private Provider<ReaderSettingsOperationActivity> activityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<MessageDisplayer> messageDisplayerProvider;

    private ReaderSettingsSubcomponentImpl(ReaderSettingsSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reads the settings request from the activity each time a runner is built.
     */
    private ProductInfo operationRequest() {
      return SettingsFactory.provideSettings(appCompatActivityProvider.get());
    }

    private DeviceUpdateRequest operationRunner() {
      // A new runner is built per presenter. The callback dispatcher is the app-wide one, while
      // the Bluetooth state is built fresh.
      return new DeviceUpdateRequest(operationRequest(), callbackDispatcherProvider.get(), bluetoothState());
    }

    /**
     * Shadows the outer errorHandler with identical wiring.
     */
    private ViewErrorHandler<Callback> errorHandler() {
      return com.nortafen.smartreader.dagger.applicationcomponentmodules.PresenterFactory.provideAuthErrorHandler(presenterModule, errorTranslatorProvider.get());
    }

    private ReaderSettingsPresenter settingsPresenter() {
      // Pairs the component-wide ReaderManager with a runner and an error handler built just for
      // this presenter.
      return new ReaderSettingsPresenter(readerManagerProvider.get(), operationRunner(), errorHandler());
    }

    private void initialize(final ReaderSettingsSubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      // The displayer is cached for the life of this subcomponent.
      this.messageDisplayerProvider = SingleCheck.provider(ToastHelperFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(ReaderSettingsOperationActivity readerSettingsActivity) {
      injectReaderSettingsOperationActivity(readerSettingsActivity);
    }

    private ReaderSettingsOperationActivity injectReaderSettingsOperationActivity(
        ReaderSettingsOperationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      // The presenter is built here, reading the seeded activity, and the displayer then comes
      // from the subcomponent's cache.
      ReaderSettingsMembersInjector.injectPresenter(instance, settingsPresenter());
      ReaderSettingsMembersInjector.injectModel(instance, messageDisplayerProvider.get());
      return instance;
    }
  }

  /**
   * seedInstance rejects null with NullPointerException, and build() rejects a missing activity
   * with IllegalStateException, as in the other activity builders.
   */
  private final class ReaderSettingsSubcomponentBuilder extends ReaderSettingsOperationComponent.ReaderSettingsOperationComponentBuilder {
    private ReaderSettingsOperationActivity activity;

    @Override
    public ReaderSettingsOperationComponent build() {
      if (activity == null) {
        throw new IllegalStateException(ReaderSettingsOperationActivity.class.getCanonicalName()
            + " must be set");
      }
      return new ReaderSettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReaderSettingsOperationActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Same shape as the settings subcomponent, except that the product info comes from
   * ReaderFactory.provideDialog and the presenter is an UpgradePresenter.
   */
  private final class UpgradeReaderSubcomponentImpl implements UpgradeReaderComponent {
    private Provider<UpgradeReaderActivity> activityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<MessageDisplayer> messageDisplayerProvider;

    private UpgradeReaderSubcomponentImpl(UpgradeReaderSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ProductInfo operationRequest() {
      return ReaderFactory.provideDialog(appCompatActivityProvider.get());
    }

    /**
     * A new runner for each presenter, with the shared callback dispatcher and a new Bluetooth
     * state.
     */
    private DeviceUpdateRequest operationRunner() {
      return new DeviceUpdateRequest(operationRequest(), callbackDispatcherProvider.get(), bluetoothState());
    }

    /**
     * Shadows the outer errorHandler with the same wiring and the same shared error translator.
     */
    private ViewErrorHandler<Callback> errorHandler() {
      return com.nortafen.smartreader.dagger.applicationcomponentmodules.PresenterFactory.provideAuthErrorHandler(presenterModule, errorTranslatorProvider.get());
    }

    private UpgradePresenter upgradePresenter() {
      return new UpgradePresenter(readerManagerProvider.get(), operationRunner(), errorHandler());
    }

    private void initialize(final UpgradeReaderSubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.messageDisplayerProvider = SingleCheck.provider(ToastHelperFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(UpgradeReaderActivity upgradeReaderActivity) {
      injectUpgradeReaderActivity(upgradeReaderActivity);
    }

    private UpgradeReaderActivity injectUpgradeReaderActivity(UpgradeReaderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      // The presenter is built first, then the cached displayer is injected, both after the
      // fragment injectors.
      UpgradeReaderInjector.injectPresenter(instance, upgradePresenter());
      UpgradeReaderInjector.injectMessageDisplay(instance, messageDisplayerProvider.get());
      return instance;
    }
  }

  private final class UpgradeReaderSubcomponentBuilder extends UpgradeReaderComponent.UpgradeReaderComponentBuilder {
    private UpgradeReaderActivity activity;

    @Override
    public UpgradeReaderComponent build() {
      if (activity == null) {
        throw new IllegalStateException(UpgradeReaderActivity.class.getCanonicalName() + " must be set");
      }
      return new UpgradeReaderSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpgradeReaderActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one ReaderOperationActivity; it keeps no providers of its own.
   */
  private final class ReaderOperationSubcomponentImpl implements ReaderOperationComponent {
    /**
     * Takes no state from the builder; only the two fragment injectors are set on this activity.
     */
    private ReaderOperationSubcomponentImpl(ReaderOperationSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ReaderOperationActivity readerOperationActivity) {
      injectReaderOperationActivity(readerOperationActivity);
    }

    private ReaderOperationActivity injectReaderOperationActivity(ReaderOperationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  /**
   * build() still requires a seeded activity before it constructs the subcomponent.
   */
  private final class ReaderOperationSubcomponentBuilder extends ReaderOperationComponent.ReaderOperationComponentBuilder {
    private ReaderOperationActivity activity;

    @Override
    public ReaderOperationComponent build() {
      if (activity == null) {
        throw new IllegalStateException(ReaderOperationActivity.class.getCanonicalName() + " must be set");
      }
      return new ReaderOperationSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReaderOperationActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Same as the reader operation subcomponent, for ReaderDetailActivity.
   */
  private final class ReaderDetailSubcomponentImpl implements ReaderDetailComponent {
    /**
     * Takes no state from the builder; only the two fragment injectors are set on this activity.
     */
    private ReaderDetailSubcomponentImpl(ReaderDetailSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ReaderDetailActivity readerDetailActivity) {
      injectReaderDetailActivity(readerDetailActivity);
    }

    private ReaderDetailActivity injectReaderDetailActivity(ReaderDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  private final class ReaderDetailSubcomponentBuilder extends ReaderDetailComponent.ReaderDetailComponentBuilder {
    private ReaderDetailActivity activity;

    @Override
    public ReaderDetailComponent build() {
      if (activity == null) {
        throw new IllegalStateException(ReaderDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ReaderDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReaderDetailActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one MainActivity. It is the one subcomponent here that takes an
   * ActivityModule, and its wallet presenter is scoped to it.
   */
  private final class MainSubcomponentImpl implements MainActivityComponent {
    /**
     * Copied from the builder, which creates a default one when none is set.
     */
    private ActivityModule activityModule;

    private MainActivity mainActivity;

    private Provider<MainActivity> mainActivityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private WalletViewFactory walletViewFactory;

    private Provider<WalletMainPresenter> walletStatusProvider;

    private Provider<MessageDisplayer> messageDisplayerProvider;

    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The fragment manager and resources are read from the activity through the module on each
     * call.
     */
    private FragmentManager fragmentManager() {
      return FragmentManagerFactory.provideFragmentManager(activityModule, appCompatActivityProvider.get());
    }

    private Resources resources() {
      return ResourcesFactory.provideResources(activityModule, appCompatActivityProvider.get());
    }

    private DeviceCompatibilityRouter compatibilityDialogs() {
      // Passes the concrete MainActivity field alongside the FragmentManager and Resources taken
      // from the AppCompatActivity view of the same object.
      return WalletFactory.createWallet(fragmentManager(), resources(), walletStatusProvider.get(), mainActivity);
    }

    private DeviceCompatibilityPresenter compatibilityController() {
      // Checker, device info and dialogs are all new per injection; only the services beneath them
      // are shared.
      return new DeviceCompatibilityPresenter(compatibilityChecker(), deviceInfo(), compatibilityDialogs());
    }

    /**
     * A new menu handler around this activity for each injection.
     */
    private OptionsMenuHandler screenNavigator() {
      return new OptionsMenuHandler(appCompatActivityProvider.get());
    }

    private void initialize(final MainSubcomponentBuilder builder) {
      this.activityModule = builder.activityModule;
      this.mainActivityProvider = InstanceFactory.create(builder.activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) mainActivityProvider);
      // Unscoped view factory over the activity; the scoped wallet presenter below takes it.
      this.walletViewFactory = WalletViewFactory.create(appCompatActivityProvider);
      // WalletStatus is scoped to this subcomponent, so there is one per MainActivity injection.
      // It wraps the app-wide wallet device registrar.
      this.walletStatusProvider = DoubleCheck.provider(WalletMainPresenterFactory.create(walletDeviceRegistrarProvider, walletViewFactory));
      // The same object that mainActivityProvider holds, kept as a field for compatibilityDialogs.
      this.mainActivity = builder.activity;
      this.messageDisplayerProvider = SingleCheck.provider(ToastHelperFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      // The compatibility presenter built here pulls in the scoped wallet presenter through
      // compatibilityDialogs().
      MainActivityInjector.injectSessionManager(instance, compatibilityController());
      // createConfigurator() takes no inputs and is called once per injection.
      MainActivityInjector.injectDeepLinkHandler(instance, ConfiguratorFactory.createConfigurator());
      MainActivityInjector.injectOptionsMenuHandler(instance, screenNavigator());
      MainActivityInjector.injectMessenger(instance, messageDisplayerProvider.get());
      return instance;
    }
  }

  /**
   * Only the activity can be seeded; activityModule stays null until build() defaults it.
   */
  private final class MainSubcomponentBuilder extends MainActivityComponent.MainActivityComponentBuilder {
    private ActivityModule activityModule;

    private MainActivity activity;

    @Override
    public MainActivityComponent build() {
      // No setter for activityModule is shown, so build() falls back to a new ActivityModule. The
      // module is defaulted before the activity check runs.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one ReaderListActivity, with a cached displayer and a presenter built per
   * injection.
   */
  private final class ReaderListSubcomponentImpl implements ReaderListComponent {
    private Provider<ReaderListActivity> activityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<MessageDisplayer> messageDisplayerProvider;

    private ReaderListSubcomponentImpl(ReaderListSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Uses the readerlist package's OrganizationFactory, not the enroll one imported at the top.
     */
    private Organization organization() {
      return com.nortafen.smartreader.ui.readerlist.OrganizationFactory.organizationFromActivity(appCompatActivityProvider.get());
    }

    private ReaderListPresenter<ReaderListActivity> readerListPresenter() {
      // Uses the outer errorHandler. The organization is read from the activity on every call.
      return new ReaderListPresenter<>(errorHandler(),
          ReaderListActivityModule.provideInjectOnResume(), readerManagerProvider.get(), organization());
    }

    private void initialize(final ReaderListSubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.messageDisplayerProvider = SingleCheck.provider(ToastHelperFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(ReaderListActivity readerListActivity) {
      injectReaderListActivity(readerListActivity);
    }

    private ReaderListActivity injectReaderListActivity(ReaderListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ReaderListInjector.injectPresenter(instance, readerListPresenter());
      ReaderListInjector.injectMessenger(instance, messageDisplayerProvider.get());
      return instance;
    }
  }

  private final class ReaderListSubcomponentBuilder extends ReaderListComponent.ReaderListComponentBuilder {
    private ReaderListActivity activity;

    @Override
    public ReaderListComponent build() {
      if (activity == null) {
        throw new IllegalStateException(ReaderListActivity.class.getCanonicalName() + " must be set");
      }
      return new ReaderListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReaderListActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one OrganizationListActivity. Its presenter shares the wallet device
   * registrar with the card list and main screens.
   */
  private final class OrganizationListSubcomponentImpl implements OrganizationListComponent {
    private Provider<OrganizationListActivity> activityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<MessageDisplayer> messageDisplayerProvider;

    private OrganizationListSubcomponentImpl(OrganizationListSubcomponentBuilder builder) {
      initialize(builder);
    }

    private OrganizationListPresenter organizationListPresenter() {
      // Uses the outer errorHandler and the app-wide wallet device registrar.
      return OrganizationListPresenter_Factory.newInstance(errorHandler(),
          OrganizationListActivityModule.provideInjectOnResume(), walletDeviceRegistrarProvider.get());
    }

    /**
     * A new handler over this activity, injected below through injectAnalytics.
     */
    private OptionsMenuHandler screenNavigator() {
      return new OptionsMenuHandler(appCompatActivityProvider.get());
    }

    private void initialize(final OrganizationListSubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.messageDisplayerProvider = SingleCheck.provider(ToastHelperFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(OrganizationListActivity organizationListActivity) {
      injectOrganizationListActivity(organizationListActivity);
    }

    private OrganizationListActivity injectOrganizationListActivity(OrganizationListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      OrganizationListInjector.injectPresenter(instance, organizationListPresenter());
      OrganizationListInjector.injectNavigator(instance, ConfiguratorFactory.createConfigurator());
      OrganizationListInjector.injectAnalytics(instance, screenNavigator());
      OrganizationListInjector.injectMenuDelegate(instance, messageDisplayerProvider.get());
      return instance;
    }
  }

  private final class OrganizationListSubcomponentBuilder extends OrganizationListComponent.OrganizationListComponentBuilder {
    private OrganizationListActivity activity;

    @Override
    public OrganizationListComponent build() {
      if (activity == null) {
        throw new IllegalStateException(OrganizationListActivity.class.getCanonicalName() + " must be set");
      }
      return new OrganizationListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrganizationListActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one CardListActivity; it declares its own errorHandler with the outer wiring.
   */
  private final class CardListSubcomponentImpl implements CardListComponent {
    private Provider<CardListActivity> activityProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<MessageDisplayer> messageDisplayerProvider;

    private CardListSubcomponentImpl(CardListSubcomponentBuilder builder) {
      initialize(builder);
    }

    private ViewErrorHandler<Callback> errorHandler() {
      return com.nortafen.smartreader.dagger.applicationcomponentmodules.PresenterFactory.provideAuthErrorHandler(presenterModule, errorTranslatorProvider.get());
    }

    private CardListPresenter<CardListActivity> cardListPresenter() {
      // Card list uses the wallet device registrar, not ReaderManager.
      return CardListPresenterFactory.newInstance(errorHandler(), CardListActivityModule.provideRefreshOnResume(),
          walletDeviceRegistrarProvider.get());
    }

    private OptionsMenuHandler screenNavigator() {
      return new OptionsMenuHandler(appCompatActivityProvider.get());
    }

    private void initialize(final CardListSubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.appCompatActivityProvider = DoubleCheck.provider((Provider) activityProvider);
      this.messageDisplayerProvider = SingleCheck.provider(ToastHelperFactory.create(appCompatActivityProvider));
    }

    @Override
    public void inject(CardListActivity cardListActivity) {
      injectCardListActivity(cardListActivity);
    }

    /**
     * The fragment injectors come first, then the presenter, the displayer, the refresh helper and
     * the menu handler; the presenter and menu handler are new per injection.
     */
    private CardListActivity injectCardListActivity(CardListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      CardListInjector.setPresenter(instance, cardListPresenter());
      CardListInjector.setMessenger(instance, messageDisplayerProvider.get());
      CardListInjector.setRefreshHelper(instance, ConfiguratorFactory.createConfigurator());
      CardListInjector.setMenuHandler(instance, screenNavigator());
      return instance;
    }
  }

  private final class CardListSubcomponentBuilder extends CardListComponent.CardListComponentBuilder {
    private CardListActivity activity;

    @Override
    public CardListComponent build() {
      if (activity == null) {
        throw new IllegalStateException(CardListActivity.class.getCanonicalName() + " must be set");
      }
      return new CardListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CardListActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Root builder. Modules not supplied are created with their default constructors, while the
   * application and the context are mandatory.
   */
  private static final class Builder extends AppComponent.AppComponentBuilder {
    /**
     * Optional; build() creates a default when it is unset. Its value reaches the admin API, both
     * wallet services and the request service.
     */
    private ApiServiceModule apiServiceModule;

    /**
     * Optional; build() supplies a default. Every errorHandler() passes it.
     */
    private PresenterModule presenterModule;

    /**
     * Optional; build() supplies a default. It backs the compatibility request, store, service and
     * device info.
     */
    private CompatibilityModule compatibilityModule;

    /**
     * Required; it is set only by seedInstance, which rejects null.
     */
    private SmartReaderApplication application;

    /**
     * Required; it is set by context(...), which the base builder's application(...) also calls.
     */
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null context is rejected here with NullPointerException, not later at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Defaults are filled in before the required checks run. A failed check therefore leaves the
      // builder holding default modules.
      if (this.apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (this.presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (this.compatibilityModule == null) {
        this.compatibilityModule = new CompatibilityModule();
      }
      // A missing application or context throws IllegalStateException naming the missing class.
      if (this.application == null) {
        throw new IllegalStateException(SmartReaderApplication.class.getCanonicalName() + " must be set");
      }
      if (this.context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(SmartReaderApplication arg0) {
      // checkNotNull rejects null at the call instead of leaving it for build() to report.
      this.application = Preconditions.checkNotNull(arg0);
    }
  }
}
