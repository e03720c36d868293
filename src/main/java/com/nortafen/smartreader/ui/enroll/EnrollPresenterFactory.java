package com.nortafen.smartreader.ui.enroll;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;

public final class EnrollPresenterFactory implements dagger.a.d {
  private javax.a.a_2<ReaderEnrollmentManager> service;
  private javax.a.a_2<ViewErrorHandler<Callback>> view;
  private javax.a.a_2<Organization> organization;
  private javax.a.a_2<String> readerName;

  @Override
  public Object b() {
    return createPresenter();
  }

  public EnrollPresenter createPresenter() {
    return createPresenterFromProviders(service, view, organization, readerName);
  }

  /**
   * Reads each provider once and builds a new presenter on every call. Nothing is cached.
   */
  public static EnrollPresenter createPresenterFromProviders(javax.a.a_2<ReaderEnrollmentManager> service,
      javax.a.a_2<ViewErrorHandler<Callback>> view, javax.a.a_2<Organization> organization,
      javax.a.a_2<String> readerName) {
    return new EnrollPresenter(
        service.b(), view.b(), organization.b(), readerName.b());
  }

  /**
   * Builds a presenter from ready values without going through providers.
   */
  public static EnrollPresenter createPresenterWith(ReaderEnrollmentManager service,
      ViewErrorHandler<Callback> view, Organization organization, String readerName) {
    return new EnrollPresenter(service, view, organization, readerName);
  }

}
