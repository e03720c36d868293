package com.nortafen.compat.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Base for dialogs with a title, a message and a cancelable flag, kept under these keys in both
 * arguments and saved state.
 */
public abstract class TitledDialogFragment extends DialogFragment {

    protected String title;
    protected String message;
    protected boolean cancelable;


    /**
     * DialogBuilder writes these same strings as literals; they must stay equal.
     */
    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";
    private static final String CANCELABLE_KEY = "CANCELABLE_KEY";

    protected void buildDialog(AlertDialog.Builder builder) {
        builder.setTitle(title);
        builder.setMessage(message);
        // Cancelable is applied to the fragment, not the builder. It is false when the key is
        // absent.
        setCancelable(cancelable);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_KEY, title);
        outState.putString(MESSAGE_KEY, message);
        outState.putBoolean(CANCELABLE_KEY, cancelable);
    }

    protected void readState(@NonNull Bundle toRead) {
        title = toRead.getString(TITLE_KEY);
        message = toRead.getString(MESSAGE_KEY);
        cancelable = toRead.getBoolean(CANCELABLE_KEY, false);
    }

    /**
     * With neither saved state nor arguments, the fields keep their defaults of null and false.
     */
    protected final void initFromArguments(Bundle savedInstanceState) {
        Bundle args = argumentsOrDefault(savedInstanceState);
        if (args != null) {
            readState(args);
        }
    }

    /**
     * Sometimes, whether we are restoring state from the bundle we get in {@link #onSaveInstanceState(Bundle)},
     * or initializing from fragment arguments, the logic is the same. This takes the restoring {@link Bundle}, if present,
     * and returns the arguments bundle resolved from {@link #getArguments()} otherwise.
     */
    @Nullable
    protected final Bundle argumentsOrDefault(Bundle savedInstanceState) {
        Bundle args;
        // Saved state wins over arguments. onSaveInstanceState writes every field, so it fully
        // replaces them.
        if (savedInstanceState == null) {
            args = getArguments();
        } else {
            args = savedInstanceState;
        }
        return args;
    }
}
