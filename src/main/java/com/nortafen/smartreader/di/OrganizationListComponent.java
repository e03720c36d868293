/*
 * Dagger Android subcomponent that injects OrganizationListActivity; its abstract builder receives
 * that activity instance as the seed for injection.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivity;

import dagger.android.AndroidInjector;

public interface OrganizationListComponent extends AndroidInjector<OrganizationListActivity> {
  abstract class OrganizationListComponentBuilder extends AndroidInjector.Builder<OrganizationListActivity> {
  }
}
