/*
 * Dialog telling the user the device is not compatible, whose OK button finishes the host
 * activity. On attach it asks the application's component to inject into it, so the host must be
 * an Activity whose application is a SmartReaderApplication.
 */
package com.nortafen.smartreader.ui.compatibility

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.remotelock.mobilekey.R
import com.nortafen.smartreader.SmartReaderApplication

class CompatAlertDialogFragment : DialogFragment() {

    /**
     * The cast throws a ClassCastException if the context is not an Activity.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        (context as Activity).application.let { application ->
            (application as SmartReaderApplication).component.inject(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the fragment has no context when the dialog is built.
        val context = this.context!!
        return AlertDialog.Builder(context)
            .setTitle(R.string.title_not_compatible)
            .setMessage(getString(R.string.not_compatible, getString(R.string.app_name)))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity?.finish()
            }
            .create()
    }
}
