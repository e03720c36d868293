/*
 * Supplies the Organization that was passed in the activity's launch intent. Every path goes get,
 * provideOrganization, provideOrganizationFromProvider, then provideOrganizationFromActivity,
 * which reads the extra through EnrollIntents and rejects null.
 */
package com.nortafen.smartreader.ui.enroll;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

import dagger.internal.Preconditions;

public final class OrganizationFactory implements dagger.internal.Factory {
  private javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider;

  public OrganizationFactory(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provideOrganization();
  }

  public Organization provideOrganization() {
    return provideOrganizationFromProvider(provider);
  }

  public static Organization provideOrganizationFromProvider(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    return provideOrganizationFromActivity(provider.get());
  }

  public static Organization provideOrganizationFromActivity(android.support.v7.app.AppCompatActivity activity) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the intent
    // has no organization extra.
    return Preconditions.checkNotNull(
        EnrollIntents.getOrganization(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

}
