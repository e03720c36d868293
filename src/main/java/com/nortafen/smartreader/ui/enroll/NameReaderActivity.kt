/*
 * Collects a reader name for an organization and hands both to BLE enrollment. Callers launch it
 * through start, which stores the Organization under an intent extra key; the submit button reads
 * that extra back and passes it, with the typed name, to BleEnrollReaderActivity.
 */
package com.nortafen.smartreader.ui.enroll

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText
import com.remotelock.mobilekey.R
import com.nortafen.smartreader.ViewIds
import com.nortafen.sdk.commercial.network.admin.values.Organization

class NameReaderActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity, organization: Organization) {
            with(Intent(activity, NameReaderActivity::class.java)) {
                putExtra("com.nortafen.smartreader.ORGANIZATION_ID_EXTRA", organization)
                activity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name_reader)

        findViewById<Button>(ViewIds.Id.submitNameButton)!!.setOnClickListener {
            // The key must match the one written in start, or the extra comes back null.
            val org = intent.getParcelableExtra<Organization>("com.nortafen.smartreader.ORGANIZATION_ID_EXTRA")

            val nameTextWidget = findViewById<EditText>(ViewIds.Id.readerNameEditText)!!
            BleEnrollReaderActivity.start(this, org, nameTextWidget.text.toString())

            // Finishing drops this screen, so going back skips it.
            finish()

        }
    }
}
