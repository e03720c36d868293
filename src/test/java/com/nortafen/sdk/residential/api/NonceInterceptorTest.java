/*
 * Builds the signing path the app uses against a local stub backend. A checked Retrofit serves the
 * server-info and nonce services. An interceptor is made from the app credentials and those
 * services. A DeviceService client runs over an OkHttp client carrying that interceptor. The
 * client secret is one the stub backend refuses. Device registration must fail with HTTP 401. The
 * server's public certificate must still have been saved in shared preferences.
 */
package com.nortafen.sdk.residential.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.commercial.injection.BaseUrlFactory;
import com.nortafen.sdk.commercial.injection.OkHttpClientProviderFactory;
import com.nortafen.sdk.commercial.injection.ResidentialSessionFactory;
import com.nortafen.sdk.commercial.injection.RetrofitClientFactory;
import com.nortafen.sdk.commercial.network.wallet.DeviceService;
import com.nortafen.sdk.common.di.LoggingInterceptorFactory;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.common.di.OkHttpClientFactory;
import com.nortafen.sdk.common.di.RetrofitFactory;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NonceInterceptorTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void requestSignedWithAWrongSecretIsRefusedAndReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig("smartreader-android", "d3Jvbmctc2VjcmV0LXdyb25nLXNlY3JldA==");
        // This one Retrofit instance backs the two services handed to the interceptor and is also
        // the base for the DeviceService client.
        Retrofit base = RetrofitFactory.provideRetrofitChecked(MoshiFactory.provideMoshi(), BaseUrlFactory.provideBaseUrl(config));
        ServerPublicCertHolder certHolder = new ServerPublicCertHolder(context.getSharedPreferences("tokens", 0));
        NonceInterceptor signer = ResidentialSessionFactory.provideSession(
                new AppAuthHeaderProvider(config.getClientId(), config.getClientSecret()),
                base.create(ServerInfoService.class), base.create(NonceService.class), certHolder);
        DeviceService devices = RetrofitClientFactory.provideRetrofit(base, OkHttpClientProviderFactory.provideOkHttpClient(
                OkHttpClientFactory.provideOkHttpClientChecked(LoggingInterceptorFactory.provideInstance()), signer))
                .create(DeviceService.class);

        // await blocks until the call ends, and errors().get(0) takes its failure. If it is not an
        // HttpException, the cast below throws and fails the test.
        Throwable error = devices.registerDevice(new DeviceService.DeviceRequest("certificate")).test().await().errors().get(0);

        assertEquals(401, ((HttpException) error).code());
        // The holder is filled even though the request was refused, so fetching the server
        // certificate does not depend on the secret being accepted.
        assertNotNull(certHolder.getServerPublicCert());
    }
}
