package com.nortafen.smartreader.ui.enroll;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

import dagger.a.h;

/**
 * The organization comes from the activity's intent. The activity must therefore be launched
 * through BleEnrollReaderActivity.start.
 */
public final class OrganizationFactory implements dagger.a.d {
  private javax.a.a_2<android.support.v7.app.c> provider;

  @Override
  public Object b() {
    return provideOrganization();
  }

  public Organization provideOrganization() {
    return provideOrganizationFromProvider(provider);
  }

  public static Organization provideOrganizationFromProvider(javax.a.a_2<android.support.v7.app.c> provider) {
    // The provider is read on every call, so each request looks up the current activity again.
    return provideOrganizationFromActivity(provider.b());
  }

  public static Organization provideOrganizationFromActivity(android.support.v7.app.c activity) {
    return h.a(
        EnrollIntents.getOrganization(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

}
