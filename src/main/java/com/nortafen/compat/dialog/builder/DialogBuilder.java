/*
 * Holds the title, message and cancelable flag shared by the dialog builders and writes them into
 * an arguments Bundle. Subclasses choose the fragment in build.
 */
package com.nortafen.compat.dialog.builder;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class DialogBuilder {

    private String title;
    private String message;
    private boolean cancelable = false;

    public abstract DialogFragment build();

    protected void fillBundle(Bundle arguments) {
        arguments.putString("TITLE_KEY", title);
        arguments.putString("MESSAGE_KEY", message);
        arguments.putBoolean("CANCELABLE_KEY", cancelable);

    }

    /**
     * The return type is DialogBuilder, so chaining after setTitle or setMessage loses the
     * subclass setters. build still dispatches to the subclass.
     */
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }
}
