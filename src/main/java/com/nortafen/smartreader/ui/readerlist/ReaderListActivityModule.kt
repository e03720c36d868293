/*
 * Dagger module for ReaderListActivity that binds it as the AppCompatActivity, reads the
 * Organization from that activity's launch intent, and supplies a constant true for
 * injectOnResume.
 */
package com.nortafen.smartreader.ui.readerlist

import android.support.v7.app.AppCompatActivity
import com.nortafen.sdk.commercial.network.admin.values.Organization
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ReaderListActivityModule {
    @Binds
    abstract fun bindsActivity(readerListActivity: ReaderListActivity): AppCompatActivity

    companion object {
        @JvmStatic
        @Provides
        fun provideOrganization(activity: AppCompatActivity): Organization {
            val intent = activity.intent
            // Throws NullPointerException when the intent carries no organization extra.
            return intent.getParcelableExtra("com.nortafen.smartreader.ORGANIZATION_EXTRA")!!
        }

        @JvmStatic
        @Provides
        fun provideInjectOnResume() = true
    }
}
