/*
 * Lookup table from a ConfigureSettingsPresenter.SettingType ordinal to a case number from 1 to 4,
 * filled once when the class loads.
 */
package com.nortafen.smartreader.ui.settings;

import kotlin.Metadata;

/**
 * Maps each setting type to its switch case index.
 */
@Metadata(mv = {1, 1, 13})
public final class SettingTypeMapping {
    // Sized by the number of enum constants, so any constant the static block does not list keeps
    // 0.
    public static final int[] $SwitchMap$com$unikey$smartreader$ui$settings$ConfigureSettingsPresenter$SettingType = new int[ConfigureSettingsPresenter.SettingType.values().length];

    static {
        // For example, the slot at SLIDER.ordinal() holds 3, whatever that ordinal is.
        $SwitchMap$com$unikey$smartreader$ui$settings$ConfigureSettingsPresenter$SettingType[ConfigureSettingsPresenter.SettingType.RADIO.ordinal()] = 1;
        $SwitchMap$com$unikey$smartreader$ui$settings$ConfigureSettingsPresenter$SettingType[ConfigureSettingsPresenter.SettingType.TOGGLE.ordinal()] = 2;
        $SwitchMap$com$unikey$smartreader$ui$settings$ConfigureSettingsPresenter$SettingType[ConfigureSettingsPresenter.SettingType.SLIDER.ordinal()] = 3;
        $SwitchMap$com$unikey$smartreader$ui$settings$ConfigureSettingsPresenter$SettingType[ConfigureSettingsPresenter.SettingType.UNKNOWN.ordinal()] = 4;
    }
}
