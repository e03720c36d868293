/*
 * Binds one toggle row, looking up the name text and the switch once in the constructor;
 * getCheckedChanges wraps the switch's listener as an Observable.
 */
package com.nortafen.smartreader.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.remotelock.mobilekey.R;

import io.reactivex.Observable;

/** A toggle row: the setting's name and a switch. */
class ToggleViewHolder extends RecyclerView.ViewHolder implements ConfigureSettingsPresenter.ToggleSettingItemView {
    private final TextView name;
    private final CompoundButton toggle;

    ToggleViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.settingNameTextView);
        toggle = itemView.findViewById(R.id.deviceSettingSwitch);
    }

    @Override
    public void displayName(String settingName) {
        name.setText(settingName);
    }

    @Override
    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }

    @Override
    public Observable<Boolean> getCheckedChanges() {
        // Unlike the slider, changes made in code also emit, so a setChecked that flips the state
        // after subscribing is reported as an edit; each subscription replaces the previous
        // listener.
        return Observable.create(emitter -> toggle.setOnCheckedChangeListener((button, checked) -> emitter.onNext(checked)));
    }
}
