/*
 * Checks the logging that app start-up sets up, through Robolectric's captured log under the app's
 * tag. The latest "decrypt info: " line must carry JSON whose iv decodes to 16 bytes and whose
 * encryptedKey decodes to 256. A later Unilog.debug call must add only DEBUG lines that are Base64
 * of 32 bytes and never contain the formatted argument. The second test logs from two threads at
 * once and checks that no call throws and no line is lost.
 */
package com.nortafen.sdk.support.logging;

import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogSetupTest {

    /** The app's start ran the non-debug LogSetup.init: its decrypt info came out, then each line only as ciphertext at its priority. */
    @Test
    public void aLineReachesTheOutputOnlyEncryptedAfterTheDecryptInfo() {
        List<ShadowLog.LogItem> before = ShadowLog.getLogsForTag("Unikey");
        // reduce keeps the last match, so the latest info wins if several were logged. get throws
        // NoSuchElementException when none was, failing the test.
        String info = before.stream().map(item -> item.msg).filter(msg -> msg.startsWith("decrypt info: ")).reduce((a, b) -> b).get();
        JsonObject json = JsonParser.parseString(info.substring("decrypt info: ".length())).getAsJsonObject();
        assertEquals(16, Base64.decode(json.get("iv").getAsString(), Base64.NO_WRAP).length);
        assertEquals(256, Base64.decode(json.get("encryptedKey").getAsString(), Base64.NO_WRAP).length);

        Unilog.debug("door %s opened", "side");

        // ShadowLog keeps earlier entries in order, so the sublist from the old size holds only
        // what this call added.
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("Unikey").subList(before.size(), ShadowLog.getLogsForTag("Unikey").size());
        assertFalse(lines.isEmpty());
        for (ShadowLog.LogItem line : lines) {
            assertEquals(Log.DEBUG, line.type);
            assertFalse(line.msg.contains("side"));
            assertEquals(32, Base64.decode(line.msg, Base64.NO_WRAP).length);
        }
    }

    /** The network interceptor logs on OkHttp's threads while the main thread logs too. */
    @Test
    public void linesLoggedFromTwoThreadsAtOnceAllGoOut() throws Exception {
        int before = ShadowLog.getLogsForTag("Unikey").size();
        Unilog.debug("door %s opened", "front");
        // One call may emit more than one line, so the per-call count is measured rather than
        // assumed to be one.
        int each = ShadowLog.getLogsForTag("Unikey").size() - before;
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Runnable logging = () -> {
            try {
                for (int i = 0; i < 500; i++) {
                    Unilog.debug("door %s opened", i);
                }
            } catch (Throwable e) {
                failures.add(e);
            }
        };
        Thread other = new Thread(logging);
        other.start();
        // This thread runs the same loop while the other runs. That makes 1000 racing calls, plus
        // the one above: 1001.
        logging.run();
        other.join();

        // An exception on the second thread would not fail the test by itself, so both threads
        // collect into a list that tolerates concurrent adds.
        assertEquals(Collections.emptyList(), failures);
        // For example, if each call emits 2 lines, 1001 calls must add exactly 2002.
        assertEquals(before + each * 1001, ShadowLog.getLogsForTag("Unikey").size());
    }
}
