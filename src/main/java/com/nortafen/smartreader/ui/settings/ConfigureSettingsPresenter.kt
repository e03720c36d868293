/*
 * Drives a page of reader settings: the list is filtered to known type codes, each row is bound to
 * an option object chosen by that code, and every option pushes user edits into one shared
 * subject. observeSettings relays those edits until the page's Finish button fires, then closes
 * the page and completes. attachView must run before observeSettings, since the view is read there
 * and an unset lateinit throws.
 */
package com.nortafen.smartreader.ui.settings

import com.nortafen.sdk.common.DeviceSetting
import com.nortafen.sdk.common.bluetooth.BluetoothState
import com.nortafen.smartreader.ui.StringResolver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The settings page: one row per setting the app knows (by its type code), each edit sent on as a
 * setting; Finish ends the edits and closes the page.
 */
class ConfigureSettingsPresenter(private val host: StringResolver) {
    /**
     * Because this is a PublishSubject, edits made before observeSettings is subscribed are
     * dropped, not replayed.
     */
    private val edits = PublishSubject.create<DeviceSetting>()
    private lateinit var view: SettingsPageView

    fun attachView(view: SettingsPageView) {
        this.view = view
    }

    /**
     * Keeps only the codes that toSettingType knows; for example, code 6 maps to UNKNOWN and is
     * removed, so it never reaches bindSetting.
     */
    fun filterSettings(settings: List<DeviceSetting>): List<DeviceSetting> =
            settings.filter { toSettingType(it.settingType) != SettingType.UNKNOWN }

    fun toSettingType(type: Int): SettingType = when (type) {
        ANIMATION, INSIDE_OUTSIDE, LOW_POWER -> SettingType.TOGGLE
        PROX_TYPE, WIEGAND -> SettingType.RADIO
        RSSI_THRESHOLD -> SettingType.SLIDER
        else -> SettingType.UNKNOWN
    }

    /**
     * The holder must be the kind that toSettingType gives for the code, or the cast throws
     * ClassCastException, and an unknown code binds nothing.
     */
    fun bindSetting(setting: DeviceSetting, holder: SettingViewHolder) {
        when (setting.settingType) {
            ANIMATION -> ReaderSettingOptions.AnimationSetting(host, setting, edits).present(holder as ToggleSettingItemView)
            INSIDE_OUTSIDE -> ReaderSettingOptions.InsideOutsideSetting(host, setting, edits).present(holder as ToggleSettingItemView)
            LOW_POWER -> ReaderSettingOptions.LowPowerSetting(host, setting, edits).present(holder as ToggleSettingItemView)
            PROX_TYPE -> ReaderSettingOptions.ProxTypeSetting(host, setting, edits).present(holder as RadioSettingItemView)
            WIEGAND -> ReaderSettingOptions.WiegandSetting(host, setting, edits).present(holder as RadioSettingItemView)
            RSSI_THRESHOLD -> ReaderSettingOptions.RssiThresholdSetting(host, setting, edits).present(holder as SliderSettingItemView)
        }
    }

    /**
     * The stream completes when the finish Single succeeds, after doOnSuccess has closed the view,
     * and an error from that Single ends the stream with the error.
     */
    fun observeSettings(): Observable<DeviceSetting> =
            edits.takeUntil(view.observeFinishClicks().doOnSuccess { view.close() }.toObservable())

    enum class SettingType {
        RADIO, TOGGLE, SLIDER, UNKNOWN;

        // Called on any constant, it maps an ordinal back to a value, so 2 gives SLIDER, while an
        // ordinal outside 0..3 throws ArrayIndexOutOfBoundsException.
        fun fromOrdinal(ordinal: Int): SettingType = values()[ordinal]
    }

    interface SettingViewHolder {
        fun displayName(settingName: String)
    }

    interface RadioSettingItemView : SettingViewHolder {
        fun displayOption(option: Option)
        fun displayOptionOneName(name: String)
        fun displayOptionTwoName(name: String)
        val optionSelectionObservable: Observable<Option>

        enum class Option { ONE, TWO }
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
        fun showSettings(settings: List<@JvmSuppressWildcards DeviceSetting>)
        fun close()
        fun observeFinishClicks(): Single<BluetoothState>
    }

    /**
     * Type codes compared with DeviceSetting.settingType; codes 6 to 9 and any other unlisted code
     * map to UNKNOWN.
     */
    companion object {
        const val ANIMATION = 1
        const val INSIDE_OUTSIDE = 2
        const val LOW_POWER = 3
        const val PROX_TYPE = 4
        const val WIEGAND = 5
        const val RSSI_THRESHOLD = 10
    }
}
