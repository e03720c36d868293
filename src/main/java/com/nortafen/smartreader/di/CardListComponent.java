/*
 * Per-activity injector for the card list screen, built from a builder seeded with the activity.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.cardlist.CardListActivity;

import dagger.android.AndroidInjector;

public interface CardListComponent extends AndroidInjector<CardListActivity> {
  abstract class CardListComponentBuilder extends AndroidInjector.Builder<CardListActivity> {
  }
}
