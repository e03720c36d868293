package com.nortafen.smartreader.ui.settings

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.remotelock.mobilekey.R
import io.reactivex.Observable

/** A settings row with a slider between two labels; a value is sent when the user lets go. */
class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ConfigureSettingsPresenter.SliderSettingItemView {
    private val seekBar: SeekBar = itemView.findViewById(R.id.seekBar)!!
    private val startSliderTextView: TextView = itemView.findViewById(R.id.startSliderTextView)!!
    private val endSliderTextView: TextView = itemView.findViewById(R.id.endSliderTextView)!!
    private val settingNameTextView: TextView = itemView.findViewById(R.id.settingNameTextView)!!

    override fun displayName(settingName: String) {
        settingNameTextView.text = settingName
    }

    override fun setValue(value: Int) {
        seekBar.progress = value
    }

    /** The top of the slider's range. */
    override fun setDefaultValue(value: Int) {
        seekBar.max = value
    }

    override fun setMinLabel(label: String) {
        startSliderTextView.text = label
    }

    override fun setMaxLabel(label: String) {
        endSliderTextView.text = label
    }

    override fun getValueChanges(): Observable<Int> = Observable.create { emitter ->
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {
                emitter.onNext(bar.progress)
            }
        })
    }
}
