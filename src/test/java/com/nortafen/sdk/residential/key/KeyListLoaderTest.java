/*
 * Runs KeyListLoader against the stub backend with a session planted in the key store. The fetched
 * list must map into exactly one Key2 with its grant, grantor, grantee, schedule and online,
 * locked status. The lock's secret must be readable from the same store. A second fetch must
 * return the identical Key2 instance, not an equal copy, so the second result comes from held
 * state rather than a fresh mapping.
 */
package com.nortafen.sdk.residential.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.commercial.injection.BaseUrlFactory;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.common.di.RetrofitFactory;
import com.nortafen.sdk.residential.key.network.KeyService;
import com.nortafen.sdk.residential.session.Session2;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.secrets.Certificate;
import com.nortafen.stubs.backend.BackendServer;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyListLoaderTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void keysAreFetchedMappedAndStoredThenTheSameETagGivesTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same store is handed to the loader, so the secret looked up with findKey below is
        // one the loader wrote.
        SessionKeyStore store = new SessionKeyStore(context.getSharedPreferences("keys", Context.MODE_PRIVATE));
        // The residential log-in that would set the session isn't in the app.
        Field session = SessionKeyStore.class.getDeclaredField("session");
        // The field is private, so set would throw IllegalAccessException without this call.
        session.setAccessible(true);
        // The user id is the one keyed under key_lists in the stub's seed data, which the other
        // key-list tests read.
        session.set(store, Session2.builder().setId("s1").setUserId("user-1").setUsername("gus@example.com")
                .setCertificate(new Certificate(UUID.fromString("0c7d9a52-6f1e-4b3a-8d2c-5e4f3a2b1c0d"), "key")).build());
        KeyService keys = RetrofitFactory.provideRetrofitChecked(MoshiFactory.provideMoshi(),
                BaseUrlFactory.provideBaseUrl(new AppConfig("", ""))).create(KeyService.class);
        KeyListLoader loader = new KeyListLoader(keys, store);

        Collection<Key2> fetched = loader.fetchKeys();

        assertEquals(1, fetched.size());
        Key2 key = fetched.iterator().next();
        assertEquals("Weekday key", key.getName());
        assertEquals("perm-weekday", key.getGrant().getId());
        assertEquals("Olive Owner", key.getGrantor().getName());
        assertEquals("gus@example.com", key.getGrantee().getContactEmail());
        assertTrue(key.getGrant().getSchedule().canUnlock());
        assertTrue(key.getLockStatus().isOnline());
        assertEquals(LockStatus.LockState.Locked, key.getLockStatus().getState());
        // The secret is looked up by the lock status id, so the loader stores it under that id.
        assertEquals("c2MrqoV8OAkvJ1f=", store.findKey(key.getLockStatus().getId()).getValue().getSecretForHardware());
        // assertSame, not assertEquals: the cached object itself must come back.
        assertSame(key, loader.fetchKeys().iterator().next());
    }
}
