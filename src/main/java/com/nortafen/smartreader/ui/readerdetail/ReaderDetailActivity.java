/*
 * Shows one reader's details and offers upgrade and settings actions for it. Another screen calls
 * start, which packs the reader, the organization name and a capability list into the launch
 * Intent, and onCreate unpacks them and fills the views. The upgrade and configure buttons are
 * made visible only when the capability list allows them. The reader unpacked in onCreate is kept
 * in a field, which both click handlers pass on to the next screen. onActivityResult updates the
 * shown version when an upgrade screen reports success.
 */
package com.nortafen.smartreader.ui.readerdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.commercial.network.wallet.values.CapabilitiesKt;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.smartreader.ui.ReaderConversionsKt;
import com.nortafen.smartreader.ui.settings.ReaderSettingsOperationActivity;
import com.nortafen.smartreader.ui.upgrade.UpgradeReaderActivity;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ReaderDetailActivity extends DaggerAppCompatActivity {

    /**
     * Set once in onCreate from the Intent extra. Both click handlers read it, so they rely on
     * onCreate having run first.
     */
    private Product reader;
    @BindView(R.id.organizationTextView)
    TextView organizationTextView;
    @BindView(R.id.versionTextView)
    TextView versionTextView;
    @BindView(R.id.configureReaderButton)
    View configureReaderButton;
    @BindView(R.id.upgradeButton)
    View upgradeButton;

    /**
     * The three extra keys written here are the same strings onCreate reads, so a key renamed in
     * one place must be renamed in the other. The capabilities are copied into an ArrayList
     * because putParcelableArrayListExtra takes only that type.
     */
    public static void start(final Activity parent, final String orgName, final DeviceUpdateRequest reader, final List<Capability> capabilities) {
        Intent intent = new Intent(parent, ReaderDetailActivity.class);
        // The DeviceUpdateRequest is converted to a Parcelable here, and onCreate reads it back as
        // a Product.
        intent.putExtra("com.nortafen.smartreader.READER_EXTRA", ReaderConversionsKt.toParcelable(reader));
        intent.putParcelableArrayListExtra("com.nortafen.smartreader.CAPABILITIES_EXTRA", new ArrayList<>(capabilities));
        intent.putExtra("com.nortafen.smartreader.ORGANIZATION_NAME_EXTRA", orgName);
        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_detail);
        // Binding must come before any use of the annotated view fields, which are null until
        // then.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        reader = intent.getParcelableExtra("com.nortafen.smartreader.READER_EXTRA");
        setTitle(reader.getName());
        organizationTextView.setText(intent.getStringExtra("com.nortafen.smartreader.ORGANIZATION_NAME_EXTRA"));
        versionTextView.setText(reader.getVersion());

        final ArrayList<Capability> capabilities = intent.getParcelableArrayListExtra("com.nortafen.smartreader.CAPABILITIES_EXTRA");

        // Both conditions must hold: the capability list has to allow software updates, and the
        // reader itself has to report an upgrade. If either fails, the button keeps the visibility
        // the layout gives it.
        if (CapabilitiesKt.containsAvailableCapabilities(capabilities, Capability.CapabilityType.SOFTWARE_UPDATE) && reader.isUpgradeAvailable())
            upgradeButton.setVisibility(View.VISIBLE);

        // Settings depend only on the capability list, with no check on the reader's own state.
        if (CapabilitiesKt.containsAvailableCapabilities(capabilities, Capability.CapabilityType.SETTINGS)) {
            configureReaderButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.upgradeButton)
    public void onUpgradeButton() {
        UpgradeReaderActivity.start(this, reader);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A finished upgrade hands back the reader's new version
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // INVISIBLE hides the button but keeps its space in the layout, so the views around it
            // do not shift.
            upgradeButton.setVisibility(View.INVISIBLE);
            final String newVersion = intent.getStringExtra("NEW_READER_VERSION");
            versionTextView.setText(newVersion);
        }
    }

    @OnClick(R.id.configureReaderButton)
    public void onConfigureReaderButton() {
        ReaderSettingsOperationActivity.start(this, reader, reader.getName());
    }
}
