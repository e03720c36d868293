/*
 * Tells a listener to show or hide a loading state.
 */
package com.nortafen.smartreader.ui.lifecycle;

public interface LoadingListener {
    void setLoading(boolean isLoading);
}
