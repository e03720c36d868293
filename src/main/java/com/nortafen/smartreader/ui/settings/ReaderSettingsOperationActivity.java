/*
 * Configures a reader's settings in a two-page pager: page 0 shows progress and page 1 lists
 * settings. onStart attaches the settings presenter to this activity as its view. applySettings
 * switches to page 1, fills its list and returns the page presenter's setting stream. Connection
 * and permission failures show a message and close the activity, and onFinished closes it too.
 */
package com.nortafen.smartreader.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.util.Checks;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.PageAdapter;
import com.nortafen.smartreader.ui.StringResolver;
import com.nortafen.smartreader.ui.readeroperation.PermissionReaderOperationActivity;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/**
 * Shows progress until the reader settings arrive, then lets the user edit them.
 */
public class ReaderSettingsOperationActivity extends PermissionReaderOperationActivity implements ReaderSettingsPresenter.ReaderSettingsView {

    /**
     * The name extra becomes the title in onCreate; the product extra is not read in this class.
     */
    public static void start(Activity activity, Product product, String name){
        Intent intent = new Intent(activity, ReaderSettingsOperationActivity.class);
        intent.putExtra("com.nortafen.smartreader.READER_EXTRA", product);
        intent.putExtra("com.nortafen.smartreader.READER_NAME_EXTRA", name);
        activity.startActivity(intent);
    }
    
    /**
     * Neither field is assigned in this class; presenter must be set before onStart, and messenger
     * before any failure message is shown.
     */
    ReaderSettingsPresenter presenter;
    MessageDisplayer messenger;

    /**
     * Declares its own viewPager, hiding the base class field;
     * ReaderSettingsOperationActivity_ViewBinding assigns both to the same pager.
     */
    @BindView(R.id.pager) ViewPager viewPager;
    private SettingsPagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("com.nortafen.smartreader.READER_NAME_EXTRA"));
        
        // initView calls createAdapter, so pagerAdapter is set once this returns.
        initView();
        ButterKnife.bind(this);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the presenter is attached again each time the activity becomes
        // visible again.
        bindOperation(presenter, this);
    }
    
    @Override
    protected PagerAdapter createAdapter() {
        return createPagerAdapter();
    }
    
    protected SettingsPagerAdapter createPagerAdapter(){
        pagerAdapter = new SettingsPagerAdapter(this);
        return pagerAdapter;
    }

    @Override
    public Observable<DeviceSetting> applySettings(List<DeviceSetting> settings) {
        Unilog.verbose("displaySettings() called with: settings = [" + settings + "]");
        // Page 1 holds the settings list; getPage and getPresenter return null until configurePage
        // has run for position 1.
        viewPager.setCurrentItem(1);
        pagerAdapter.getPage().showSettings(settings);
        // The returned stream comes from the ConfigureSettingsPresenter built in configurePage for
        // page 1.
        return pagerAdapter.getPresenter().observeSettings();
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    public void disconnect() {
        messenger.showMessage(R.string.unable_to_connect);
        finish();
    }

    @Override
    public void displayPermissionError() {
        messenger.showMessage(R.string.unable_to_connect_location_permission);
        finish();
    }

    /**
     * Pager adapter with two fixed pages; it keeps the presenter and page view it builds for
     * position 1 so the activity can reach them.
     */
    private static class SettingsPagerAdapter extends PageAdapter {

        private final Activity activity;
        private ConfigureSettingsPresenter settingsPresenter;
        private ConfigureSettingsPresenter.SettingsPageView page;
        
        private SettingsPagerAdapter(Activity activity){
            super();
            this.activity = activity;
        }
        
        @Override
        protected void configurePage(View view, int position) {
            // Position 1 gets a new presenter and page on every call, replacing the earlier ones;
            // position 0 needs nothing beyond the base setup.
            super.configurePage(view, position);
            switch (position){
                case 1:
                    settingsPresenter = new ConfigureSettingsPresenter(new StringResolver(activity));
                    page = new SettingsPage(view, activity, settingsPresenter);
                    break;
                default:
                    break;
            }
        }
        
        @Override
        protected View createPage(final ViewGroup container, final int position) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            switch (position) {
                case 0:
                    view = inflateView(container, inflater, R.layout.view_progress);
                    //noinspection ConstantConditions
                    ((TextView)view.findViewById(R.id.progressText)).setText(R.string.configure_reader_progress_text);
                    break;

                case 1:
                    view = inflateView(container, inflater, R.layout.view_configure_reader);
                    break;

                default:
                    // Only positions 0 and 1 exist, matching getCount; any other is reported
                    // through Checks.reportError.
                    Checks.reportError();
                    view = null;
                    break;
            }
            // Pages are inflated with attachToRoot false and added here, so each is added exactly
            // once.
            container.addView(view);
            return view;
        }
        
        ConfigureSettingsPresenter.SettingsPageView getPage(){
            return page;
        }
        
        ConfigureSettingsPresenter getPresenter() {
            return settingsPresenter;
        }
        
        private View inflateView(ViewGroup parent, LayoutInflater inflater, int layoutResId) {
            return inflater.inflate(layoutResId, parent, false);
        }

        @Override
        public int getCount() {
            return 2;
        }
        
        /**
         * Page 1 view: it shows the filtered settings in a vertical list and turns finish-button
         * clicks into a Single.
         */
        private static class SettingsPage implements ConfigureSettingsPresenter.SettingsPageView {
    
            private final ConfigureSettingsPresenter presenter;
            private RecyclerView recyclerView;
            private Button finishButton;
            private final Activity activity;

            private SettingsPage(View view, Activity activity, ConfigureSettingsPresenter presenter) {
                this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                finishButton = (Button) view.findViewById(R.id.finishConfiguration);
                this.presenter = presenter;
                this.activity = activity;
                // Called last, once recyclerView and finishButton are set, so any callback from
                // the presenter finds them ready.
                presenter.attachView(this);
            }
    
            @Override
            public void showSettings(List<DeviceSetting> settings) {
                // Only the settings the presenter keeps are shown, and each call replaces any
                // earlier list with a fresh adapter.
                List<DeviceSetting> applicableSettings = presenter.filterSettings(settings);
                SettingsAdapter settingsAdapter = new SettingsAdapter(applicableSettings, presenter);
                recyclerView.setAdapter(settingsAdapter);
            }

            @Override
            public void close() {
                activity.finish();
            }
            
            @Override
            public Single<BluetoothState> observeFinishClicks() {
                // Each subscription installs a new click listener, replacing the previous one; a
                // Single delivers only its first success, so later clicks on the same subscription
                // have no effect.
                return Single.create(new SingleOnSubscribe<BluetoothState>() {
                    @Override
                    public void subscribe(final SingleEmitter<BluetoothState> emitter) throws Exception {
                        finishButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emitter.onSuccess(BluetoothState.INSTANCE);
                            }
                        });
                    }
                });
            }
            
            /**
             * Maps each setting to a view type and a holder; the view type is the SettingType
             * ordinal, so the two conversions here must stay inverse.
             */
            private static class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
                
                private final List<DeviceSetting> settings;
                private final ConfigureSettingsPresenter presenter;
                
                SettingsAdapter(List<DeviceSetting> settings, ConfigureSettingsPresenter presenter) {
                    this.settings = settings;
                    this.presenter = presenter;
                }
                
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                    // Decodes the ordinal from getItemViewType. For example, a setting the
                    // presenter maps to SLIDER yields SLIDER.ordinal() there and SLIDER again
                    // here, giving a SliderViewHolder. Any type without a case, UNKNOWN included,
                    // gets the placeholder.
                    final ConfigureSettingsPresenter.SettingType type = ConfigureSettingsPresenter.SettingType.UNKNOWN.fromOrdinal(viewType);
                    RecyclerView.ViewHolder result;
                    switch (type) {
                        case RADIO:
                            result = new RadioButtonDeviceSettingViewHolder(inflateItem(parent, R.layout.view_device_setting_radio));
                            break;
                        case TOGGLE:
                            result = new ToggleViewHolder(inflateItem(parent, R.layout.view_device_setting_toggle));
                            break;
                        case SLIDER:
                            result = new SliderViewHolder(inflateItem(parent, R.layout.view_device_setting_slider));
                            break;
                        default:
                            // RecyclerView.ViewHolder is abstract, hence the empty anonymous
                            // subclass; it does not implement SettingViewHolder, so it is never
                            // bound.
                            result = new RecyclerView.ViewHolder(inflateItem(parent, R.layout.view_device_setting_unknown)){};
                            break;
                    }
                    return result;
                }
                
                private View inflateItem(ViewGroup parent, int layout) {
                    return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    DeviceSetting setting = settings.get(position);
                    // Holders that don't implement SettingViewHolder, such as the placeholder,
                    // show their layout unchanged.
                    if (holder instanceof ConfigureSettingsPresenter.SettingViewHolder) {
                        presenter.bindSetting(setting, (ConfigureSettingsPresenter.SettingViewHolder)holder);
                    }
                }
                
                @SuppressLint("SwitchIntDef")
                @Override
                public int getItemViewType(int position) {
                    // The presenter converts the setting's raw type before the ordinal is taken.
                    final int settingType = settings.get(position).getSettingType();
                    return presenter.toSettingType(settingType).ordinal();
                }
                
                @Override
                public int getItemCount() {
                    return settings.size();
                }
            }
        }
    
    }
}
