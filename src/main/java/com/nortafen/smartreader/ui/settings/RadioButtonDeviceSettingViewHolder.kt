/*
 * Binds a two-option setting row in a RecyclerView to the settings presenter's radio item view.
 * The presenter pushes in the setting name, both option labels and the current option, and user
 * taps flow back out through an observable. This code itself keeps the two buttons exclusive by
 * unchecking the other button on each display and each click.
 */
package com.nortafen.smartreader.ui.settings

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.remotelock.mobilekey.R
import io.reactivex.Observable

open class RadioButtonDeviceSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ConfigureSettingsPresenter.RadioSettingItemView {
    //region Properties
    private val radioButtonOne: RadioButton = itemView.findViewById(R.id.radioButton)!!
    private val radioButtonTwo: RadioButton = itemView.findViewById(R.id.radioButton2)!!

    private val settingNameTextView: TextView = itemView.findViewById(R.id.settingNameTextView)!!
    //endregion

    //region Overrides of RadioSettingItemView
    override fun displayOption(option: ConfigureSettingsPresenter.RadioSettingItemView.Option) {
        // Any option other than ONE checks the second button; for example, TWO checks
        // radioButtonTwo and unchecks radioButtonOne.
        if (option == ConfigureSettingsPresenter.RadioSettingItemView.Option.ONE) {
            radioButtonOne.isChecked = true
            radioButtonTwo.isChecked = false
        } else {
            radioButtonOne.isChecked = false
            radioButtonTwo.isChecked = true
        }
    }

    override fun displayOptionOneName(name: String) {
        radioButtonOne.text = name
    }

    override fun displayOptionTwoName(name: String) {
        radioButtonTwo.text = name
    }


    /**
     * Each access builds a new Observable. Subscribing installs click listeners that replace those
     * of any earlier subscription, and the stream never completes.
     */
    open override val optionSelectionObservable: Observable<ConfigureSettingsPresenter.RadioSettingItemView.Option>
        get() = Observable.create { emitter ->
            radioButtonOne.setOnClickListener {
                // A click checks the tapped button itself, so only the other button is cleared
                // before emitting.
                radioButtonTwo.isChecked = false
                emitter.onNext(ConfigureSettingsPresenter.RadioSettingItemView.Option.ONE)
            }

            radioButtonTwo.setOnClickListener {
                radioButtonOne.isChecked = false
                emitter.onNext(ConfigureSettingsPresenter.RadioSettingItemView.Option.TWO)
            }
        }

    override fun displayName(settingName: String) {
        settingNameTextView.text = settingName
    }
    //endregion

}
