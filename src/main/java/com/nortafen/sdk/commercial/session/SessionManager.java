/*
 * Ends a user session. The stored account is cleared on the calling thread. A new thread then
 * resets the secure database and deletes the rows of four tables in one transaction. The four
 * delete statements are compiled once in the constructor and run again on every end.
 */
package com.nortafen.sdk.commercial.session;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;

import com.nortafen.credential.db.Capability;
import com.nortafen.credential.db.DeviceCredential2;
import com.nortafen.credential.db.Organization2;
import com.nortafen.credential.db.Reader2;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SecureDatabase;

import dagger.Lazy;

public class SessionManager implements Session2
{
    private final Context context;
    private final SupportSQLiteDatabase database;
    private final AccountStore accountStore;
    private Lazy<SecureDatabase> sessionCleaner;

    /**
     * The field names do not match the tables: each task deletes from the table of the statement
     * class it is built from, for example readerSchemaTask from device credentials.
     */
    private DeviceCredential2.DeleteDeviceCredential readerSchemaTask;
    private final Organization2.DeleteOrganization deviceCredentialTask;
    private final Capability.DeleteCapability capabilityTask;
    private final Reader2.DeleteReader organizationTask;

    SessionManager(
        Context context,
        SupportSQLiteDatabase database,
        AccountStore accountStore,
        Lazy<SecureDatabase> sessionCleaner)
    {
        this.context = context;
        this.database = database;
        this.accountStore = accountStore;
        this.sessionCleaner = sessionCleaner;

        readerSchemaTask = new DeviceCredential2.DeleteDeviceCredential(database);
        deviceCredentialTask = new Organization2.DeleteOrganization(database);
        capabilityTask = new Capability.DeleteCapability(database);
        organizationTask = new Reader2.DeleteReader(database);
    }

    @Override public void end() {
        Unilog.info("Ending session");
        accountStore.clearAccount();

        // end returns before any data is deleted, and the caller has no signal for when the
        // background work finishes.
        new Thread(() -> clearSession()).start();
    }

    private void clearSession() {
        // delete all data in background thread
        SecureDatabase secureDatabase = sessionCleaner.get();

        SecureDatabase.reset(context);

        // the deletes run inside one transaction
        database.beginTransaction();
        readerSchemaTask.execute();
        deviceCredentialTask.execute();
        capabilityTask.execute();
        organizationTask.execute();
        // Marking the transaction successful before endTransaction is what makes it commit rather
        // than roll back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

}
