package com.nortafen.support.apiandroidclient.model;

import com.nortafen.support.apiandroidclient.status.StatusList;

/** The compatibility answer for this phone: its status list. */
public class DeviceInfo {
    private StatusList statusList;

    public StatusList getStatusList() {
        return statusList;
    }
}
