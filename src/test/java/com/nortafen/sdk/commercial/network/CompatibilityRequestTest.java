/*
 * Sends a compatibility request through the app's request service to the locally started backend,
 * and checks that the app secret decides the outcome. The configured secret gets a JSON body back.
 * A secret that differs only in its first character makes the request fail with a 401
 * ApiException. check builds a fresh DataGraph for its context and signer, overrides the request's
 * config with one built from the given secret, and returns the Maybe so that each test chooses how
 * to wait on it.
 */
package com.nortafen.sdk.commercial.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.commercial.injection.DataGraph;
import com.nortafen.sdk.commercial.injection.network.ApiServiceModule;
import com.nortafen.sdk.commercial.injection.network.NetworkClientFactory;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.support.apiandroidclient.ApiConfig;
import com.nortafen.support.apiandroidclient.request.CompatibilityRequest;

import io.reactivex.Maybe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompatibilityRequestTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** The compatibility check as CompatibilityModule builds it, sent by the app's request service. */
    private static Maybe<JsonObject> check(String appSecret) {
        DataGraph graph = new DataGraph();
        AppConfig config = new AppConfig("smartreader-android", appSecret);
        // getConfig is the only override; it makes the request use the config built from
        // appSecret.
        CompatibilityRequest request = new CompatibilityRequest() {
            @Override
            protected ApiConfig getConfig() {
                return SdkClientConfigFactory.newInstance(() -> config);
            }
        };
        // The endpoints come from the graph's signer and the connectivity check from its context,
        // matching the app's request path.
        RequestService requests = NetworkClientFactory.provideNetworkClient(new ApiServiceModule(), graph.context, new Gson(),
                StagingEndpointsFactory.newInstance(() -> graph.signer), ConnectivityCheckerFactory.newInstance(() -> graph.context));
        return requests.request(new RequestSpec(request, null), JsonObject.class);
    }

    @Test
    public void appSignedCompatibilityRequestIsAccepted() {
        JsonObject info = check("HgjXlWt/NUsqAeJvedbXUuoT5nnVMwGxjerx7n3NjKg=").blockingGet();

        // The accepted response must contain a statusList object whose key is android.
        assertEquals("android", info.getAsJsonObject("statusList").get("key").getAsString());
    }

    @Test
    public void tamperedSignatureIsRefused() throws Exception {
        // test().await() waits for termination; the Maybe fails instead of emitting, so its first
        // error is taken.
        Throwable error = check("IgjXlWt/NUsqAeJvedbXUuoT5nnVMwGxjerx7n3NjKg=").test().await().errors().get(0);

        assertTrue(error instanceof ApiRequester.ApiException);
        // The status code is read from the message text, so this check depends on ApiException's
        // message format.
        assertTrue(error.getMessage().contains("status code: 401"));
    }
}
