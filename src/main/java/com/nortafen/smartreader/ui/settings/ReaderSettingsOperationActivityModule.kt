package com.nortafen.smartreader.ui.settings

import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import com.nortafen.sdk.commercial.product.Product
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ReaderSettingsOperationActivityModule {
    @Binds
    abstract fun bindsActivity(readerSettingsOperationActivity: ReaderSettingsOperationActivity): AppCompatActivity

    companion object {
        @JvmStatic
        @Provides
        fun provideReaderValue(activity: AppCompatActivity): Product {
            val intent = activity.intent
            // A missing extra makes the cast of null to Product throw. An extra of another
            // Parcelable type throws ClassCastException.
            return intent.getParcelableExtra<Parcelable>("com.nortafen.smartreader.READER_EXTRA") as Product
        }
    }
}
