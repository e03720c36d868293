/*
 * Shows the user's device credentials as a swipe-to-refresh list. Its dependency fields are filled
 * from outside before the activity starts, and onCreate reads presenter and refreshHelper.
 * onCreate hands the presenter to setupList and then sets up the action bar. Each setItems call
 * puts a new adapter on the RecyclerView, and each row holder shows one name. Menu creation and
 * selection go through menuHandler, and load errors and empty results become short messages.
 */
package com.nortafen.smartreader.ui.cardlist;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.smartreader.ui.ActionBarConfigurator;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.OptionsMenuHandler;
import com.nortafen.smartreader.ui.list.BaseListAdapter;
import com.nortafen.smartreader.ui.list.SwipeRefreshListActivity;

import java.util.List;

public class CardListActivity extends SwipeRefreshListActivity<DeviceCredential, CardListPresenter.CardView, RecyclerView.ViewHolder> {

  /**
   * Set through CardListInjector, with no default; presenter and refreshHelper must be in place
   * before onCreate runs.
   */
  MessageDisplayer messenger;
  CardListPresenter<CardListActivity> presenter;
  ActionBarConfigurator refreshHelper;
  OptionsMenuHandler menuHandler;

  /**
   * Assigned by CardListActivity_ViewBinding.
   */
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  @Override protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return createCardViewHolder(parent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The same presenter object fills both of the first two setupList parameters.
    setupList(presenter, presenter, this, R.layout.view_card_list);
    refreshHelper.configureActionBar(getSupportActionBar());
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The superclass result is dropped; menuHandler's return value decides whether the menu is
    // shown.
    super.onCreateOptionsMenu(menu);
    return menuHandler.createOptionsMenu(menu);
  }

  private Boolean handleOptionsItem(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // handleOptionsItem is handed over as a method reference, so menuHandler can reach the base
    // class handling for an item.
    return menuHandler.handleItemSelection(item, this::handleOptionsItem);
  }

  @Override
  public void setItems(List<DeviceCredential> items) {
    // A new adapter replaces the old one on every call; both of its holder factories end in the
    // activity's createCardViewHolder, so every row uses item_card.
    recyclerView.setAdapter(new BaseListAdapter<DeviceCredential, CardListPresenter.CardView, RecyclerView.ViewHolder>(items, presenter) {

      @Override protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createCardViewHolder(parent);
      }

      protected CardViewHolder createCardViewHolder(ViewGroup parent) {
        return CardListActivity.this.createCardViewHolder(parent);
      }
    });
  }

  protected CardViewHolder createCardViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
    return new CardViewHolder(view);
  }

  @Override public void showLoadError() {
    messenger.showMessage(R.string.card_load_error);
  }

  @Override public void showEmpty() {
    messenger.showMessage(R.string.no_cards);
  }

  static class CardViewHolder extends RecyclerView.ViewHolder implements CardListPresenter.CardView {

    private final TextView nameView;

    CardViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.cardName);
    }

    @Override
    public void setName(String name) {
      nameView.setText(name);
    }
  }
}
