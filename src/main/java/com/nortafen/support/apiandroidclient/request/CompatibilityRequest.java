/*
 * Requests the /Mobile/Compatibility endpoint using an app-level auth header built from the client
 * id and secret of a subclass-supplied ApiConfig. Completion is announced through fixed local
 * broadcast actions that BaseRequest's dispatch methods send.
 */
package com.nortafen.support.apiandroidclient.request;

import android.content.Context;

import com.nortafen.sdk.residential.api.AppAuthHeaderProvider;
import com.nortafen.support.apiandroidclient.ApiConfig;
import com.nortafen.support.apiandroidclient.ApiRequest;

import org.json.JSONObject;

public abstract class CompatibilityRequest extends BaseRequest<JSONObject> {

	protected abstract ApiConfig getConfig();

	/**
	 * These are built once per class load, for example
	 * "com.nortafen.kevo.request.MobileGetCompatibilityRequest.SUCCESS".
	 */
	public static final String successAction = buildSuccessAction("MobileGetCompatibilityRequest");
	public static final String failAction = buildFailAction("MobileGetCompatibilityRequest");

	public CompatibilityRequest() {
		super();
	}

	@Override
	public ApiRequest createRequest(Context context) {
		AppAuthHeaderProvider authHeaderProvider = new AppAuthHeaderProvider(getConfig().getClientId(), getConfig().getClientSecret());
		// The client comes from setClient and is null until that method is called.
		return new ApiRequest(context, "/Mobile/Compatibility", "", 0, authHeaderProvider, client);
	}
	
	@Override
	public String getSuccessAction() {
		// Returning these constants makes dispatchSuccess and dispatchFailure broadcast them,
		// whereas BaseRequest's null defaults broadcast nothing.
		return successAction;
	}
	
	@Override
	public String getFailAction() {
		return failAction;
	}
	
}
