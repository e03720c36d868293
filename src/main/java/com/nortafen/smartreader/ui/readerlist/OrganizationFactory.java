/*
 * A Dagger factory that produces an Organization by fetching an AppCompatActivity from a Provider
 * and passing it to ReaderListActivityModule.provideOrganization. The static helpers let either a
 * provider or an activity already in hand go through the same path.
 */
package com.nortafen.smartreader.ui.readerlist;

import android.support.v7.app.AppCompatActivity;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrganizationFactory implements Factory<Organization> {
  private Provider<AppCompatActivity> organization;

  public OrganizationFactory(Provider<AppCompatActivity> organization) {
    this.organization = organization;
  }

  @Override
  public Organization get() {
    return organizationFromProvider(organization);
  }

  public static Organization organizationFromProvider(Provider<AppCompatActivity> organization) {
    return organizationFromActivity(organization.get());
  }

  /**
   * Because the provides method is not marked nullable, a null Organization fails here with this
   * message instead of being injected.
   */
  public static Organization organizationFromActivity(AppCompatActivity organization) {
    return Preconditions.checkNotNull(ReaderListActivityModule.provideOrganization(organization), "Cannot return null from a non-@Nullable @Provides method");
  }
}
