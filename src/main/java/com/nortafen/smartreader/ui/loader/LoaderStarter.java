package com.nortafen.smartreader.ui.loader;

import android.support.v4.app.u;

public class LoaderStarter {

  private final u loaderManager;

  public LoaderStarter(u loaderManager) {
    this.loaderManager = loaderManager;
  }

  /**
   * Only the config's restart flag picks which loader-manager call is made; both get the config
   * id, null arguments and the callback.
   */
  void startLoader(LoaderConfig config, u.a_2<?> callback) {
    int loaderId = config.getId();
    if (config.isRestart()) {
      loaderManager.b(loaderId, null, callback);
    } else {
      loaderManager.a(loaderId, null, callback);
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
