package com.nortafen.smartreader.ui

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.remotelock.mobilekey.R
import com.nortafen.activity.extensions.startWebViewActivity
import com.nortafen.activity.extensions.start
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OptionsMenuHandler(val activity: AppCompatActivity) {

    fun createOptionsMenu(menu: Menu): Boolean {
        activity.getMenuInflater().inflate(R.menu.menu, menu)
        return true
    }

    /**
     * The result is true when this class handled the item; otherwise it is whatever default
     * returns for it.
     */
    fun handleItemSelection(item: MenuItem, default: (MenuItem) -> Boolean): Boolean {
        return when (item.itemId) {
            R.id.aboutMenuItem -> {
                showAboutDialog()
                true
            }
            R.id.troubleShootingMenuItem -> {
                activity.startWebViewActivity("https://support.vendor.example/hc/en-us")

                true
            }
            R.id.legalCenterMenuItem -> {
                activity.startWebViewActivity("https://portal.vendor.example/legal_center")
                true
            }
            R.id.openSourceLicensesItem -> {
                activity.start(OssLicensesMenuActivity::class)
                true
            }
            else -> default(item)
        }
    }

    private fun showAboutDialog() {
        // Locale.US keeps the year in ASCII digits whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy", Locale.US)
        // If the lookup gives null, the fallback is an empty pattern, which formats to an empty
        // line.
        val versionNumberFormat = activity.getString(R.string.version_number) ?: ""
        // Both the version text and the number are passed; which of them appear depends on the
        // placeholders in the string resource.
        val versionNumber = versionNumberFormat.format("2.5.1.8758p", 8758)
        val copyrightFormat = activity.getString(R.string.copyright_attribution) ?: ""
        val copyright = copyrightFormat.format(dateFormat.format(Date()))

        AlertDialog.Builder(activity)
                .setTitle(R.string.about_title)
                .setMessage("$versionNumber\n$copyright")
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }
}
