/*
 * Static setters for the activity's package-private dependency fields. Each sets the field
 * matching its parameter type rather than its method name: injectNavigator sets analytics,
 * injectAnalytics sets menuDelegate, and injectMenuDelegate sets messenger.
 */
package com.nortafen.smartreader.ui.organizationlist;

import com.nortafen.smartreader.ui.ActionBarConfigurator;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.OptionsMenuHandler;

public final class OrganizationListInjector {

    public static void injectPresenter(OrganizationListActivity activity, OrganizationListPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectNavigator(OrganizationListActivity activity, ActionBarConfigurator actionBarConfigurator) {
        activity.analytics = actionBarConfigurator;
    }

    public static void injectAnalytics(OrganizationListActivity activity, OptionsMenuHandler handler) {
        activity.menuDelegate = handler;
    }

    public static void injectMenuDelegate(OrganizationListActivity activity, MessageDisplayer messenger) {
        activity.messenger = messenger;
    }
}
