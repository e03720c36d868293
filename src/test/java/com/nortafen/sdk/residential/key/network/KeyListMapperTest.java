/*
 * Checks how KeyListMapper turns a Retrofit response into keys. Refused responses are built by
 * hand from a status code and an optional sub-status header. Each pair must raise a specific
 * exception type. Sub-statuses it doesn't list, or none at all, fall back to KeyServiceException.
 * A second test edits the seeded key list so one permission has type Guest. The mapped key must
 * then get the Anytime role and no schedule, whatever dates the record holds.
 */
package com.nortafen.sdk.residential.key.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.residential.errors.InvalidSessionException;
import com.nortafen.sdk.residential.errors.KeyServiceException;
import com.nortafen.sdk.residential.errors.RequestRejectedException;
import com.nortafen.sdk.residential.errors.ServerErrorException;
import com.nortafen.sdk.residential.key.Key2;
import com.nortafen.sdk.residential.session.Session2;
import com.nortafen.sdk.support.secrets.Certificate;
import com.nortafen.stubs.backend.BackendServer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyListMapperTest {
    /**
     * OkHttp's Response.Builder refuses to build without a request, protocol and message, so all
     * three are set alongside the code.
     */
    private static Response<KeyScheduleRecord> refused(int code, String subStatus) {
        okhttp3.Response.Builder raw = new okhttp3.Response.Builder().code(code).message("refused").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/v1/users/user-1/keys").build());
        // A null sub-status leaves the header off, covering a refusal with no sub-status at all.
        if (subStatus != null) {
            raw.header("X-unikey-response-substatuscode", subStatus);
        }
        // Retrofit's Response.error throws IllegalArgumentException if the raw response is
        // successful, so every code passed in must be outside 2xx.
        return Response.error(ResponseBody.create(null, "{}"), raw.build());
    }

    @Test
    public void subStatusCodesMapToTheirExceptions() {
        // Rows are status code, sub-status header and expected exception. For example, 403 with
        // "60" must throw RequestRejectedException, while 400 with "7" and 502 with no header fall
        // to KeyServiceException.
        Object[][] cases = {{401, "30", InvalidSessionException.class}, {401, "190", InvalidSessionException.class},
                {401, "240", InvalidSessionException.class}, {403, "60", RequestRejectedException.class},
                {500, "550", ServerErrorException.class}, {400, "7", KeyServiceException.class}, {502, null, KeyServiceException.class}};
        KeyListMapper mapper = new KeyListMapper();
        for (Object[] c : cases) {
            // Unchecked because the row holds Object; the cast gives assertThrows a typed class.
            @SuppressWarnings("unchecked") Class<Exception> expected = (Class<Exception>) c[2];
            // A null session works only if the error path throws before touching the session;
            // otherwise a NullPointerException would fail the assertion.
            assertThrows(expected, () -> mapper.mapKeys(null, refused((Integer) c[0], (String) c[1])));
        }
    }

    @Test
    public void aKeyThatIsNotTimeLimitedIgnoresTheDatesItCarries() throws Exception {
        JsonObject list = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("key_lists").getAsJsonObject("user-1");
        // Only the second permission of the first device changes, and only its type, so its dates
        // stay and the role rule is tested alone.
        list.getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("permissions").get(1).getAsJsonObject()
                .addProperty("type", "Guest");
        KeyScheduleRecord record = MoshiFactory.provideMoshi().adapter(KeyScheduleRecord.class).fromJson(list.toString());
        Session2 session = Session2.builder().setId("s1").setUserId("user-1").setUsername("gus@example.com")
                .setCertificate(new Certificate(UUID.fromString("0c7d9a52-6f1e-4b3a-8d2c-5e4f3a2b1c0d"), "key")).build();

        Key2 key = new KeyListMapper().mapKeys(session, Response.success(record)).iterator().next();

        assertEquals(Key2.KeyRole.Anytime, key.getGrant().getRole());
        assertNull(key.getGrant().getSchedule());
    }
}
