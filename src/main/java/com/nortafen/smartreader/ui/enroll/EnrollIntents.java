/*
 * Reads back the organization and reader name that BleEnrollReaderActivity.start stores in the
 * launching intent, under the same keys; each method returns null when its extra is absent.
 */
package com.nortafen.smartreader.ui.enroll;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

public abstract class EnrollIntents {
    public static Organization getOrganization(android.support.v7.app.AppCompatActivity activity) {
        return activity.getIntent().getParcelableExtra("com.nortafen.smartreader.ORGANIZATION_ID_EXTRA");
    }

    public static String getReaderName(android.support.v7.app.AppCompatActivity activity) {
        return activity.getIntent().getStringExtra("com.nortafen.smartreader.READER_NAME_EXTRA");
    }
}
