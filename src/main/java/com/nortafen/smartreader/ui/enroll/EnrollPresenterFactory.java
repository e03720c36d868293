/*
 * Builds EnrollPresenter instances from four providers: the enrollment manager, the error handler,
 * the organization and the reader name. The instance methods resolve every provider on each call
 * and construct a new presenter each time. The static helpers allow building from providers or
 * from values that are already resolved.
 */
package com.nortafen.smartreader.ui.enroll;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;

public final class EnrollPresenterFactory implements dagger.internal.Factory {
  private javax.inject.Provider<ReaderEnrollmentManager> service;
  /**
   * Holds the ViewErrorHandler provider, which supplies the presenter's second constructor
   * argument.
   */
  private javax.inject.Provider<ViewErrorHandler<Callback>> view;
  private javax.inject.Provider<Organization> organization;
  private javax.inject.Provider<String> readerName;

  public EnrollPresenterFactory(javax.inject.Provider<ReaderEnrollmentManager> service,
      javax.inject.Provider<ViewErrorHandler<Callback>> view, javax.inject.Provider<Organization> organization,
      javax.inject.Provider<String> readerName) {
    this.service = service;
    this.view = view;
    this.organization = organization;
    this.readerName = readerName;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public EnrollPresenter createPresenter() {
    // Each call runs get() on all four providers and returns a fresh presenter; nothing is cached.
    return createPresenterFromProviders(service, view, organization, readerName);
  }

  public static EnrollPresenter createPresenterFromProviders(javax.inject.Provider<ReaderEnrollmentManager> service,
      javax.inject.Provider<ViewErrorHandler<Callback>> view, javax.inject.Provider<Organization> organization,
      javax.inject.Provider<String> readerName) {
    return new EnrollPresenter(
        service.get(), view.get(), organization.get(), readerName.get());
  }

  /**
   * Skips the providers and builds from values the caller already holds.
   */
  public static EnrollPresenter createPresenterWith(ReaderEnrollmentManager service,
      ViewErrorHandler<Callback> view, Organization organization, String readerName) {
    return new EnrollPresenter(service, view, organization, readerName);
  }

}
