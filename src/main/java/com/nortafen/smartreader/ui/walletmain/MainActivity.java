/*
 * Hosts the wallet start screen, which shows check-email instructions or a progress bar and reacts
 * to the credential outcome reported through the WalletMainPresenter.View2 callbacks.
 * MainActivityInjector fills the four collaborator fields, and ButterKnife fills the annotated
 * views. onResume calls sessionManager.present() and onStop calls stop(), tying that work to the
 * visible period. Each outcome does one of four things: opens the organization list and finishes,
 * shows the intro text, shows a message, or shows a dialog that closes the screen.
 */
package com.nortafen.smartreader.ui.walletmain;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.activity.extensions.ActivityExtensionsKt;
import com.nortafen.compat.DeviceCompatibilityPresenter;
import com.nortafen.compatibility.DeviceCompatibilityRouterImpl;
import com.nortafen.compat.dialog.AlertDialogFragment;
import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.ActionBarConfigurator;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.OptionsMenuHandler;
import com.nortafen.smartreader.ui.loader.LoaderStarter;
import com.nortafen.smartreader.ui.loader.ObservableLoaderTransformer;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivity;

import io.reactivex.Maybe;

public class MainActivity extends dagger.android.support.DaggerAppCompatActivity implements
        WalletMainPresenter.View2, AlertDialogFragment.AlertDialogListener, DeviceCompatibilityRouterImpl.View2 {


  /**
   * Package-private rather than private, so MainActivityInjector in the same package can assign
   * these fields directly.
   */
  DeviceCompatibilityPresenter sessionManager;
  ActionBarConfigurator deepLinkHandler;
  OptionsMenuHandler optionsMenuHandler;
  MessageDisplayer messenger;

  @BindView(R.id.progressBar) View progressBar;
  @BindView(R.id.introView) View introView;
  @BindView(R.id.checkEmailTextView) TextView checkEmailTextView;
  @BindString(R.string.brand_name) String brandName;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // DaggerAppCompatActivity injects the fields inside super.onCreate, so deepLinkHandler is set
    // by the time the action bar is configured below.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must follow setContentView, because the binding looks the views up in the inflated layout
    // and fails on a missing required view.
    ButterKnife.bind(this);
    deepLinkHandler.configureActionBar(getSupportActionBar());
    checkEmailTextView.setText(getString(R.string.intro_instructions, brandName));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Hide the check email instructions.
    introView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    // Copies only the new intent's data onto the current intent, so later getIntent() calls see
    // it; re-injecting afterwards replaces the injected fields with freshly provided objects.
    getIntent().setData(intent.getData());
    dagger.android.AndroidInjection.inject(this);

  }

  @Override
  protected void onResume(){
    super.onResume();
    sessionManager.present();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    return optionsMenuHandler.createOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The superclass handler is passed as the fallback for items the handler does not take.
    return optionsMenuHandler.handleItemSelection(item,super::onOptionsItemSelected);
  }

  @Override
  protected void onStop() {
    super.onStop();
    sessionManager.stop();
  }

  @Override
  public void openOrganizationList() {
    OrganizationListActivity.start(this);
    // Finishing removes this screen, so back navigation from the list does not return here.
    finish();
  }

  @Override
  public void showInvalidToken() {
    Unilog.verbose("displayInvalidToken() called");
    // The message is shown after the switch, which has already finished this activity.
    openOrganizationList();
    messenger.showMessage(R.string.re_use_registration_error);
  }

  @Override
  public void showCheckEmail() {
    Unilog.verbose(LogTags.UNIKEY_SDK,"Displaying Check Email");
    Unilog.verbose(LogTags.UI, "displayCheckEmail() called");
    hideProgress();
    introView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showUnknownCredentialError() {
    ActivityExtensionsKt.showAllowingStateLoss(this, new InvalidCredentialDialog());
  }

  @Override
  public void showNoInternetToast() {
    messenger.showMessage(R.string.no_internet_toast_message);
  }

  private void hideProgress() {
    progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public <T> Maybe<T> retry(Maybe<T> upstream, int loaderId, boolean leadingEdge) {
    return upstream.compose(new ObservableLoaderTransformer(this, new LoaderStarter(getSupportLoaderManager()),
            new LoaderStarter.LoaderConfig(loaderId, leadingEdge)));
  }

  @Override
  public void onCancel(android.support.v4.app.DialogFragment fragment) {}

  @Override
  public void onConfirm(android.support.v4.app.DialogFragment fragment) {
    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    startActivity(enableBtIntent);
  }

  @Override
  public void onButtonClicked(final int position, String tag, Bundle extraArgs) {
    // Any button closes the activity, whatever its position or tag.
    finish();
  }

  /**
   * Public and static so the fragment manager can recreate it by class, for example after a
   * configuration change.
   */
  public static class InvalidCredentialDialog extends android.support.v4.app.DialogFragment {
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new android.support.v7.app.AlertDialog.Builder(getContext()).setTitle(R.string.unkonwn_credential_error_dialog_title)
              .setMessage(R.string.redeem_credential_error)
              .setPositiveButton(android.R.string.ok, new FinishClickListener(getActivity()))
              .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Any dismissal closes the hosting activity, not only the OK button.
      getActivity().finish();
    }
  }

  /**
   * Holds the activity captured when the dialog was built and finishes it on any click.
   */
  private static class FinishClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    private FinishClickListener(Activity activity) {
      this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
      activity.finish();
    }
  }

}
