/*
 * Click listener that pushes the same fixed item into the emitter on every click, turning taps
 * into stream items.
 */
package com.nortafen.smartreader.ui.events;

import android.view.View;

import io.reactivex.Emitter;

public class EmitOnClick<T> implements View.OnClickListener {
    private final T item;
    private final Emitter<T> subject;

    public EmitOnClick(Emitter<T> subject, T item) {
        this.item = item;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        subject.onNext(item);
    }
}
