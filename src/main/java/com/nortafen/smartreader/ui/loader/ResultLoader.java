package com.nortafen.smartreader.ui.loader;

import android.content.Context;

import com.nortafen.sdk.common.Pair;

// Delivers (error, result) pairs; a pair with both values null marks completion.
class ResultLoader<T> extends android.support.v4.content.Loader<Pair<Throwable, T>> {

  ResultLoader(Context context) {
    super(context);
  }

  /**
   * Errors travel with a null result, so a non-null first value means failure.
   */
  void deliverError(Throwable error) {
    deliverResult(new Pair<Throwable, T>(error, null));
  }

  void deliverData(T result) {
    deliverResult(new Pair<Throwable, T>(null, result));
  }
}
