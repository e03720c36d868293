/*
 * Dagger module that takes an activity's Resources and support FragmentManager from the
 * AppCompatActivity in the graph, so objects scoped to that activity can receive them by
 * injection.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules

import android.content.res.Resources
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import dagger.Module
import dagger.Provides

@Module
class ActivityModule {

    @Provides
    fun provideResources(activity: AppCompatActivity): Resources = activity.resources

    @Provides
    fun provideFragmentManager(activity: AppCompatActivity): FragmentManager = activity.supportFragmentManager
}
