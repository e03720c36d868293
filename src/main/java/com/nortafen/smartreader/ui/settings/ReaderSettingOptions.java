/*
 * Models each configurable reader setting as a row object that fills a settings view from a
 * DeviceSetting and turns the user's edits back into new DeviceSetting values. BaseSetting holds
 * the string resolver, the current setting and a PublishSubject. Subclasses extend present: they
 * show the current value read from the first data byte and subscribe to the view's change stream.
 * Each change is encoded as a one-byte DeviceSetting of the same setting type and emitted on the
 * subject. Toggle, two-option radio and slider rows share that flow; most concrete classes only
 * supply labels.
 */
package com.nortafen.smartreader.ui.settings;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.StringResolver;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

class ReaderSettingOptions {

  /**
   * One settings row bound to a view of type T; subclasses call super.present first so the name is
   * shown before their value and listeners are set up.
   */
  abstract static class BaseSetting<T extends ConfigureSettingsPresenter.SettingViewHolder> {
    final StringResolver host;
    final DeviceSetting setting;
    /**
     * Outgoing channel for edits; as a PublishSubject it delivers each value only to observers
     * subscribed at that moment.
     */
    private final PublishSubject<DeviceSetting> settingSubject;

    BaseSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      this.host = host;
      this.setting = setting;
      this.settingSubject = settingSubject;
    }

    void present(T item) {
      item.displayName(getSettingName());
    }

    abstract String getSettingName();

    final void pushNewDeviceSetting(DeviceSetting deviceSetting) {
      // Logs at verbose level, then emits; every subclass here reports edits only through this
      // method.
      Unilog.verbose("pushNewDeviceSetting() called with: deviceSetting = [" + deviceSetting + "]");
      settingSubject.onNext(deviceSetting);
    }
  }

  abstract static class TwoOptionSetting extends BaseSetting<ConfigureSettingsPresenter.RadioSettingItemView> {
    TwoOptionSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    abstract String getFirstOptionLabel();

    abstract String getSecondOptionLabel();

    @Override
    void present(ConfigureSettingsPresenter.RadioSettingItemView item) {
      super.present(item);
      item.displayOptionOneName(getFirstOptionLabel());
      item.displayOptionTwoName(getSecondOptionLabel());
      // A stored first byte of exactly 1 selects option TWO; 0 or any other value, such as 2,
      // shows option ONE. An empty data array throws ArrayIndexOutOfBoundsException here.
      item.displayOption(setting.getData()[0] == 1 ? ConfigureSettingsPresenter.RadioSettingItemView.Option.TWO : ConfigureSettingsPresenter.RadioSettingItemView.Option.ONE);
      item.getOptionSelectionObservable().subscribe(new Consumer<ConfigureSettingsPresenter.RadioSettingItemView.Option>() {
        @Override
        public void accept(ConfigureSettingsPresenter.RadioSettingItemView.Option option) throws Exception {
          onOptionSelected(option);
        }

        public void onOptionSelected(ConfigureSettingsPresenter.RadioSettingItemView.Option newSelection) {
          // Reverse of the read rule: ONE is written as 0 and TWO as 1, as a one-byte setting that
          // keeps the current setting type.
          pushNewDeviceSetting(new DeviceSetting(setting.getSettingType(), new byte[]{(byte) (newSelection == ConfigureSettingsPresenter.RadioSettingItemView.Option.ONE ? 0 : 1)}));
        }
      });
    }
  }

  abstract static class ToggleSetting extends BaseSetting<ConfigureSettingsPresenter.ToggleSettingItemView> {
    ToggleSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    void present(ConfigureSettingsPresenter.ToggleSettingItemView item) {
      super.present(item);
      Unilog.verbose("present() called with: itemView = [" + item + "]");
      // The initial checked state comes from the stored byte; each later checked change is mapped
      // to a new setting and pushed.
      item.setChecked(isEnabled());
      item.getCheckedChanges()
          .map(new Function<Boolean, DeviceSetting>() {
            @Override
            public DeviceSetting apply(Boolean enabled) throws Exception {
              return toDeviceSetting(enabled);
            }

            public DeviceSetting toDeviceSetting(Boolean enabled) {
              return new DeviceSetting(setting.getSettingType(), toBytes(enabled));
            }
          })
          .subscribe(new Consumer<DeviceSetting>() {
            @Override
            public void accept(DeviceSetting deviceSetting) throws Exception {
              onSettingChanged(deviceSetting);
            }

            public void onSettingChanged(DeviceSetting deviceSetting) {
              pushNewDeviceSetting(deviceSetting);
            }
          });
    }

    private boolean isEnabled() {
      // True only when the first byte is exactly 1; 0 or any other value shows the toggle as off.
      return setting.getData()[0] == 1;
    }

    private byte[] toBytes(Boolean enabled) {
      // True encodes as 1 and false as 0, matching isEnabled; unboxing a null Boolean would throw
      // NullPointerException.
      return enabled ? new byte[]{1} : new byte[]{0};
    }
  }

  static class AnimationSetting extends ToggleSetting {
    AnimationSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    String getSettingName() {
      return host.getString(R.string.animation_setting_name);
    }
  }

  static class InsideOutsideSetting extends ToggleSetting {
    InsideOutsideSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    String getSettingName() {
      return host.getString(R.string.inside_outside_setting_name);
    }
  }

  static class LowPowerSetting extends ToggleSetting {
    LowPowerSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    String getSettingName() {
      return host.getString(R.string.low_power_setting_name);
    }
  }

  static class ProxTypeSetting extends TwoOptionSetting {
    ProxTypeSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    String getSettingName() {
      return host.getString(R.string.lf_prox_type_setting_name);
    }

    @Override
    String getFirstOptionLabel() {
      return host.getString(R.string.prox_type_ask);
    }

    @Override
    String getSecondOptionLabel() {
      return host.getString(R.string.prox_type_fsk);
    }
  }

  static class RssiThresholdSetting extends SliderSetting {
    /**
     * Default slider position of 37; through toDeviceByte this corresponds to a stored value of 37
     * + (-75) = -38.
     */
    private static final int DEFAULT_THRESHOLD = Math.abs(37);

    private final StringResolver host;

    RssiThresholdSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
      this.host = host;
    }

    @Override
    void present(ConfigureSettingsPresenter.SliderSettingItemView item) {
      super.present(item);
      item.setDefaultValue(DEFAULT_THRESHOLD);
      // The minimum end is labelled far away and the maximum close by, matching a display value
      // that grows as the stored RSSI rises above -75.
      item.setMinLabel(host.getString(R.string.far_away));
      item.setMaxLabel(host.getString(R.string.close_by));
    }

    // The slider shows the distance from the minimum RSSI of -75.
    @Override
    protected int toDisplayValue(int value) {
      int stdMinVal = -75;

      // Example: stored -60 gives |-75 - (-60)| = 15 and stored -75 gives 0; because of the
      // absolute value, a stored -80 also gives 5, the same as -70.
      return Math.abs(stdMinVal - value);
    }

    @Override
    protected byte toDeviceByte(Integer value) {
      int stdMinVal = -75;

      // Inverse of toDisplayValue for values at or above -75: slider 15 becomes 15 - 75 = -60, and
      // slider 0 becomes -75.
      return (byte) (value + stdMinVal);
    }

    @Override
    String getSettingName() {
      return host.getString(R.string.rssi_threshold_setting_name);
    }
  }

  /**
   * Subclasses define how the stored byte maps to a slider position and back; present converts the
   * first byte for display and converts each slider change back to a single byte.
   */
  static abstract class SliderSetting extends BaseSetting<ConfigureSettingsPresenter.SliderSettingItemView> {
    SliderSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    void present(ConfigureSettingsPresenter.SliderSettingItemView item) {
      super.present(item);
      // The byte is sign-extended to int, so a stored -60 reaches toDisplayValue as -60, not 196.
      item.setValue(toDisplayValue(setting.getData()[0]));
      item.getValueChanges().subscribe(new Consumer<Integer>() {
        @Override
        public void accept(Integer value) throws Exception {
          onValueChanged(value);
        }

        public void onValueChanged(Integer rssiThresholdValue) {
          pushNewDeviceSetting(new DeviceSetting(setting.getSettingType(), new byte[]{toDeviceByte(rssiThresholdValue)}));
        }
      });
    }

    protected abstract int toDisplayValue(int settingValue);

    protected abstract byte toDeviceByte(Integer value);
  }

  static class WiegandSetting extends TwoOptionSetting {
    WiegandSetting(StringResolver host, DeviceSetting setting, PublishSubject<DeviceSetting> settingSubject) {
      super(host, setting, settingSubject);
    }

    @Override
    String getSettingName() {
      return host.getString(R.string.wiegand_format_setting_name);
    }

    @Override
    String getFirstOptionLabel() {
      return host.getString(R.string.wiegand_format_37);
    }

    @Override
    String getSecondOptionLabel() {
      return host.getString(R.string.wiegand_format_26);
    }
  }
}
