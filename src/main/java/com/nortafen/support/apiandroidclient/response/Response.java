/*
 * Carries the outcome of an API request: a success flag, status and sub-status codes, and a typed
 * payload. Setters return this, so a response can be built in one chain, for example new
 * Response<JSONObject>().setSuccess(true).setStatusCode(200).
 */
package com.nortafen.support.apiandroidclient.response;

public class Response<T> {
    /**
     * Defaults to false, so a response counts as failed until setSuccess(true) is called; the
     * codes start at 0 and the payload at null.
     */
    private boolean success = false;
    private int statusCode;
    private int subStatusCode;

    private T payload = null;

    public Response() {
	}

	public Response<T> setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public Response<T> setPayload(T payload){
        this.payload = payload;
        return this;
    }

    public Response<T> setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public boolean isSuccess(){
        return success;
    }

    public Response<T> setSubStatusCode(int subStatusCode) {
        this.subStatusCode = subStatusCode;
        return this;
    }

    public T getPayload(){
        return payload;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getSubStatusCode() {
        return subStatusCode;
    }

    @Override
    public String toString() {
        // The sub-status code is printed before the status code, and the payload is rendered
        // through its own toString or as null.
        return "KevoResponse{" +
                "mSuccess=" + success +
                ", mSubStatusCode=" + subStatusCode +
                ", mStatusCode=" + statusCode +
                ", mPayload=" + payload +
                '}';
    }
}
