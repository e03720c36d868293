/*
 * Extension functions let an AppCompatActivity open another activity by its class, pass a URL to
 * whichever app handles ACTION_VIEW, and add a fragment with no tag through a commit that is
 * allowed to lose state.
 */
@file:JvmName("ActivityExtensionsKt")

package com.nortafen.activity.extensions

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import kotlin.reflect.KClass

fun <T : AppCompatActivity> AppCompatActivity.start(clazz: KClass<T>) {
    startActivity(Intent(this, clazz.java))
}

fun AppCompatActivity.startWebViewActivity(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
}

fun AppCompatActivity.showAllowingStateLoss(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
            .add(fragment, null)
            .commitAllowingStateLoss()
}
