package com.nortafen.smartreader.ui;

import android.content.Context;

/**
 * Used to resolve string resource id's to its actual text value in a given context
 */
public class StringResolver {

  /**
   * Lookups follow this context's configuration. If it is an activity, the resolver keeps it
   * alive.
   */
  private final Context context;

  /**
   * Constructor which takes in the context to reference when resolving text
   * @param context Context to use
   */
  public StringResolver(Context context) {
    this.context = context;
  }

  /**
   * Resolves the resource to its corresponding value in the given context
   * @param resourceId ID of the string resource to be resolved
   * @return Text associated with the string id
   */
  public String getString(int resourceId) {
    // An ID that is not a string resource here throws Resources.NotFoundException.
    return context.getString(resourceId);
  }

}
