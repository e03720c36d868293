/*
 * Supplies the upgrade screen's ProductInfo from the Product parcelable in the activity's intent,
 * and if the extra is missing, !! throws NullPointerException.
 */
package com.nortafen.smartreader.ui.upgrade

import android.support.v7.app.AppCompatActivity
import com.nortafen.sdk.commercial.product.Product
import com.nortafen.sdk.commercial.product.ProductInfo

object UpgradeModule {
    /** The reader UpgradeReaderActivity.start put into the intent. */
    @JvmStatic
    fun provideProductInfo(activity: AppCompatActivity): ProductInfo =
        activity.intent.getParcelableExtra<Product>("com.nortafen.smartreader.READER_EXTRA")!!
}
