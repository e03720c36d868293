/*
 * Callback that receives whether a requested permission was granted.
 */
package com.nortafen.smartreader.ui

interface OnRequestPermissionResultListener{

    fun onResult(granted: Boolean)

}
