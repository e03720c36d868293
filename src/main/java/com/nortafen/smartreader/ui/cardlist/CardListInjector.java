/*
 * Static setters that fill each dependency field of CardListActivity from outside the class,
 * overwriting any earlier value. The presenter and refreshHelper setters must be called before the
 * activity's onCreate reads those fields.
 */
package com.nortafen.smartreader.ui.cardlist;

import com.nortafen.smartreader.ui.ActionBarConfigurator;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.OptionsMenuHandler;

public final class CardListInjector {

  public static void setPresenter(CardListActivity target, CardListPresenter<CardListActivity> presenter) {
    target.presenter = presenter;
  }

  public static void setMessenger(CardListActivity target, MessageDisplayer messenger) {
    target.messenger = messenger;
  }

  public static void setRefreshHelper(CardListActivity target, ActionBarConfigurator refreshHelper) {
    target.refreshHelper = refreshHelper;
  }

  public static void setMenuHandler(CardListActivity target, OptionsMenuHandler menuHandler) {
    target.menuHandler = menuHandler;
  }
}
