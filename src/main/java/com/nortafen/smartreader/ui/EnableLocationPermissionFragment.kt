/*
 * Requests coarse location permission at runtime through a fragment with no view, and reports the
 * answer as an RxJava Single. requestPermission adds the fragment, and the Single is held back by
 * attachSubject until onAttach fires. It then asks the system on API 23 and up, or succeeds with
 * true below that. The system callback passes the first grant result to the stored listener, which
 * completes the Single, and doFinally then removes the fragment.
 */
package com.nortafen.smartreader.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.nortafen.sdk.common.bluetooth.BluetoothState as Notification
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class EnableLocationPermissionFragment : Fragment() {

    private var onRequestPermissionListener: OnRequestPermissionResultListener? = null
    /**
     * A BehaviorSubject replays its last value, so a subscription made after onAttach still starts
     * at once rather than waiting forever.
     */
    private val attachSubject: BehaviorSubject<Notification> = BehaviorSubject.create<Notification>()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        attachSubject.onNext(Notification)
    }

    companion object {
        fun requestPermission(fragmentManager: FragmentManager): Single<Boolean> {
            val fragment = EnableLocationPermissionFragment()
            fragmentManager.beginTransaction().add(fragment, "").commit()
            // The removal uses commitAllowingStateLoss, so it does not throw if it runs after the
            // activity's state was saved.
            return fragment.locationPermissionSingle()
                    .doFinally { fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss() }
        }
    }

    fun locationPermissionSingle(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            //Location permission is needed for SDK23 and up.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                onRequestPermissionListener = object : OnRequestPermissionResultListener {
                    override fun onResult(granted: Boolean) {
                        emitter.onSuccess(granted)
                    }
                }
                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 0)
            } else {
                emitter.onSuccess(true)
            }

        // Wait until the fragment is attached before requesting the permission.
        }.delaySubscription(attachSubject)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            // Only index 0 is read because a single permission is requested. An empty result array
            // never calls the listener, so the Single stays pending.
            onRequestPermissionListener?.onResult(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }


}
