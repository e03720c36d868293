/*
 * Binds one slider row to its layout, looking up the four views once in the constructor; the
 * setters write straight into those views, and getValueChanges turns the seek bar's listener into
 * an Observable of progress values.
 */
package com.nortafen.smartreader.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.remotelock.mobilekey.R;

import io.reactivex.Observable;

/** A slider row: the setting's name, a seek bar from 0 to its default (the maximum) and the two end labels. */
class SliderViewHolder extends RecyclerView.ViewHolder implements ConfigureSettingsPresenter.SliderSettingItemView {
    private final TextView name;
    private final SeekBar seekBar;
    private final TextView minLabel;
    private final TextView maxLabel;

    SliderViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.settingNameTextView);
        seekBar = itemView.findViewById(R.id.seekBar);
        minLabel = itemView.findViewById(R.id.startSliderTextView);
        maxLabel = itemView.findViewById(R.id.endSliderTextView);
    }

    @Override
    public void displayName(String settingName) {
        name.setText(settingName);
    }

    @Override
    public void setValue(int value) {
        seekBar.setProgress(value);
    }

    @Override
    public void setDefaultValue(int value) {
        // The maximum must be set before setValue, because the seek bar clamps progress to its
        // current maximum, which starts at 100: setValue(150) followed by setDefaultValue(200)
        // leaves the thumb at 100.
        seekBar.setMax(value);
    }

    @Override
    public void setMinLabel(String label) {
        minLabel.setText(label);
    }

    @Override
    public void setMaxLabel(String label) {
        maxLabel.setText(label);
    }

    @Override
    public Observable<Integer> getValueChanges() {
        // Subscribing installs the listener and replaces any earlier one, so only the latest
        // subscriber receives values.
        return Observable.create(emitter -> seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user are emitted, so setValue does not echo back as an edit.
                if (fromUser) {
                    emitter.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        }));
    }
}
