package com.nortafen.support.apiandroidclient.model;

import com.nortafen.support.apiandroidclient.status.StatusList;

/**
 * The compatibility API's answer for this phone, read by Gson.
 */
public class DeviceInfo {
    private StatusList statusList;

    public StatusList getStatusList() {
        return statusList;
    }
}
