/*
 * Round-trips one user's seeded key list from the stub backend through the app's Moshi adapter for
 * KeyScheduleRecord. It parses the list, checks a deeply nested field and writes it back.
 */
package com.nortafen.sdk.residential.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.residential.key.network.KeyScheduleRecord;
import com.nortafen.stubs.backend.BackendServer;
import com.squareup.moshi.JsonAdapter;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class KeyListJsonTest {
    @Test
    public void backendKeyListIsReadAndWrittenBackUnchangedByTheAppsMoshi() throws Exception {
        JsonElement list = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("key_lists").get("user-1");
        JsonAdapter<KeyScheduleRecord> adapter = MoshiFactory.provideMoshi().adapter(KeyScheduleRecord.class);

        KeyScheduleRecord record = adapter.fromJson(list.toString());

        assertEquals("Olive", record.getDevices().get(0).getPermissions().get(1).getGrantor().getProfile().getFirstName());
        // Gson trees are compared instead of strings, so key order and whitespace don't matter and
        // only a lost, renamed or changed field fails the check.
        assertEquals(list, JsonParser.parseString(adapter.toJson(record)));
    }
}
