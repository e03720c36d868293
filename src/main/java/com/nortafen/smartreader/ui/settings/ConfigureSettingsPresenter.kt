package com.nortafen.smartreader.ui.settings

import com.nortafen.sdk.common.DeviceSetting
import com.nortafen.sdk.common.bluetooth.BluetoothState
import com.nortafen.smartreader.ui.StringResolver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/** Builds the settings rows from the reader's settings and collects the user's edits until the finish click. */
class ConfigureSettingsPresenter(private val strings: StringResolver) {
    private val edits: PublishSubject<DeviceSetting> = PublishSubject.create()

    enum class SettingType {
        RADIO, TOGGLE, SLIDER, UNKNOWN;

        fun fromOrdinal(ordinal: Int): SettingType = values()[ordinal]
    }

    interface SettingViewHolder {
        fun displayName(settingName: String)
    }

    interface RadioSettingItemView : SettingViewHolder {
        enum class Option { ONE, TWO }

        fun displayOption(option: Option)
        fun displayOptionOneName(name: String)
        fun displayOptionTwoName(name: String)
        val optionSelectionObservable: Observable<Option>
    }

    interface ToggleSettingItemView : SettingViewHolder {
        fun setChecked(checked: Boolean)
        fun getCheckedChanges(): Observable<Boolean>
    }

    interface SliderSettingItemView : SettingViewHolder {
        fun setValue(value: Int)
        fun setDefaultValue(value: Int)
        fun setMinLabel(label: String)
        fun setMaxLabel(label: String)
        fun getValueChanges(): Observable<Int>
    }

    interface SettingsPageView {
        fun showSettings(settings: List<DeviceSetting>)
        fun close()
        fun observeFinishClicks(): Single<BluetoothState>
    }

    fun attachView(view: SettingsPageView) {
        view.observeFinishClicks().subscribe { _ -> edits.onComplete() }
    }

    /** The edits; they end when the finish button is clicked. */
    fun observeSettings(): Observable<DeviceSetting> = edits

    /** The settings this screen has a row for. */
    fun filterSettings(settings: List<DeviceSetting>): List<DeviceSetting> =
            settings.filter { toSettingType(it.settingType) != SettingType.UNKNOWN }

    fun toSettingType(settingType: Int): SettingType = when (settingType) {
        ANIMATION, INSIDE_OUTSIDE, LOW_POWER -> SettingType.TOGGLE
        PROX_TYPE, WIEGAND_FORMAT -> SettingType.RADIO
        RSSI_THRESHOLD -> SettingType.SLIDER
        else -> SettingType.UNKNOWN
    }

    fun bindSetting(setting: DeviceSetting, holder: SettingViewHolder) {
        when (setting.settingType) {
            ANIMATION -> ReaderSettingOptions.AnimationSetting(strings, setting, edits).present(holder as ToggleSettingItemView)
            INSIDE_OUTSIDE -> ReaderSettingOptions.InsideOutsideSetting(strings, setting, edits).present(holder as ToggleSettingItemView)
            LOW_POWER -> ReaderSettingOptions.LowPowerSetting(strings, setting, edits).present(holder as ToggleSettingItemView)
            PROX_TYPE -> ReaderSettingOptions.ProxTypeSetting(strings, setting, edits).present(holder as RadioSettingItemView)
            WIEGAND_FORMAT -> ReaderSettingOptions.WiegandSetting(strings, setting, edits).present(holder as RadioSettingItemView)
            RSSI_THRESHOLD -> ReaderSettingOptions.RssiThresholdSetting(strings, setting, edits).present(holder as SliderSettingItemView)
        }
    }

    private companion object {
        const val ANIMATION = 1
        const val INSIDE_OUTSIDE = 2
        const val LOW_POWER = 3
        const val PROX_TYPE = 4
        const val WIEGAND_FORMAT = 5
        const val RSSI_THRESHOLD = 10
    }
}
