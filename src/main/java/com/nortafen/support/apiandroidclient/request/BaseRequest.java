package com.nortafen.support.apiandroidclient.request;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.support.apiandroidclient.ApiEndpoint;
import com.nortafen.support.apiandroidclient.ApiRequest;
import com.nortafen.support.apiandroidclient.response.Response;

public abstract class BaseRequest<T> {

	protected ApiEndpoint client;

	/**
	 * Subclasses build the concrete request; the dispatch methods handle only the outcome.
	 */
	public abstract ApiRequest createRequest(Context context);
	
	/**
	 * Builds the broadcast action announcing that the named request has finished successfully.
	 * @param className name of the request
	 * @return the action string
	 */
	protected static String buildSuccessAction(String className) {
		// For example, "Foo" gives "com.nortafen.kevo.request.Foo.SUCCESS".
		return "com.nortafen.kevo.request." + className + ".SUCCESS";
	}

	/**
	 * Builds the broadcast action announcing that the named request has finished in a failed state.
	 * @param className name of the request
	 * @return the action string
	 */
	protected static String buildFailAction(String className) {
		return "com.nortafen.kevo.request." + className + ".FAIL";
	}

	/**
	 * Override this method to do something with the response data from the request.
	 * @param context
	 * @param response
	 */
    protected void onResponse(Context context, Response<T> response) {
		
	}
	
	/**
	 * Action to be broadcast locally when successful, or null for none.
	 * @return
	 */
	protected String getSuccessAction(){
		// With this default, dispatchSuccess sends no broadcast.
		return null;
	}

	/**
	 * Action to be broadcast locally when unsuccessful, or null for none.
	 * @return
	 */
	protected String getFailAction(){
		return null;
	}

	public void setClient(ApiEndpoint client) {
		this.client = client;
	}

	/**
	 * Runs the hooks of the given request, not this one. onResponse runs before the broadcast, so
	 * receivers see the response already handled.
	 */
	public void dispatchFailure(Context context, BaseRequest request, Response response) {
		request.onResponse(context, response);

		String action = request.getFailAction();
		// A null action skips the broadcast; the response has still been passed to onResponse.
		if (action != null) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
		}
	}
	
	/**
	 * Same order as dispatchFailure: handle the response first, then broadcast if an action is
	 * set.
	 */
	public void dispatchSuccess(Context context, BaseRequest request, Response response) {
		request.onResponse(context, response);

		String action = request.getSuccessAction();
		if (action != null) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
		}
	}
	
}
