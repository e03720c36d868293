/*
 * Starts a loader in the wrapped LoaderManager from a LoaderConfig that holds the loader id and a
 * restart flag.
 */
package com.nortafen.smartreader.ui.loader;

import android.support.v4.app.LoaderManager;

public class LoaderStarter {

  private final LoaderManager loaderManager;

  public LoaderStarter(LoaderManager loaderManager) {
    this.loaderManager = loaderManager;
  }

  void startLoader(LoaderConfig config, LoaderManager.LoaderCallbacks<?> callback) {
    int loaderId = config.getId();
    // restartLoader replaces any existing loader with this id; initLoader keeps an existing loader
    // and its data; both get a null args bundle.
    if (config.isRestart()) {
      loaderManager.restartLoader(loaderId, null, callback);
    } else {
      loaderManager.initLoader(loaderId, null, callback);
    }
  }

  public static class LoaderConfig {

    private final int id;
    private final boolean restart;

    public LoaderConfig(int id, boolean restart) {
      this.id = id;
      this.restart = restart;
    }

    boolean isRestart() {
      return restart;
    }

    public int getId() {
      return id;
    }
  }
}
