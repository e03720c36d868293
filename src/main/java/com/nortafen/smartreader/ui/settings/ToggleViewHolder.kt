package com.nortafen.smartreader.ui.settings

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.remotelock.mobilekey.R
import io.reactivex.Observable

/** A settings row with an on/off switch. */
class ToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ConfigureSettingsPresenter.ToggleSettingItemView {
    private val settingSwitch: CompoundButton = itemView.findViewById(R.id.deviceSettingSwitch)!!
    private val settingNameTextView: TextView = itemView.findViewById(R.id.settingNameTextView)!!

    override fun displayName(settingName: String) {
        settingNameTextView.text = settingName
    }

    override fun setChecked(checked: Boolean) {
        settingSwitch.isChecked = checked
    }

    override fun getCheckedChanges(): Observable<Boolean> = Observable.create { emitter ->
        settingSwitch.setOnCheckedChangeListener { _, checked -> emitter.onNext(checked) }
    }
}
