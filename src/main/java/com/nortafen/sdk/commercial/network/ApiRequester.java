/*
 * Runs API requests as RxJava Maybe values and maps their HTTP results to Gson-parsed objects.
 * request wraps a Gson parser around execute, which checks connectivity and defers the call until
 * subscription. performRequest sets the endpoint on the spec's BaseRequest, runs it through
 * ResponseMapper.readResponse, then dispatches success or failure on the request and signals the
 * emitter. The request's success callback gets the payload after the spec's transform, while the
 * parser sees the raw payload, and I/O failures become an ApiException with status -1.
 */
package com.nortafen.sdk.commercial.network;

import android.content.Context;

import com.google.gson.Gson;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.support.apiandroidclient.ApiEndpoint;
import com.nortafen.support.apiandroidclient.ApiRequest;
import com.nortafen.support.apiandroidclient.request.BaseRequest;
import com.nortafen.support.apiandroidclient.response.Response;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.io.IOException;
import java.io.InterruptedIOException;

import org.json.JSONObject;

public class ApiRequester implements RequestService {
    private final Context context;
    private final Gson gson;
    private final ApiEndpoint clientConfig;
    private final ConnectivityChecker connectivityChecker;

    public ApiRequester(Context context, Gson gson, ApiEndpoint clientConfig, ConnectivityChecker connectivityChecker) {
        this.context = context;
        this.gson = gson;
        this.clientConfig = clientConfig;
        this.connectivityChecker = connectivityChecker;
    }

    /**
     * Connectivity is checked when execute is called, not when the request runs. If offline, no
     * request is built and Maybe.empty() is returned instead.
     */
    private <T> Maybe<T> execute(final RequestSpec spec, final ApiRequester.ResponseParser<T> parser) {
        return !this.connectivityChecker.isOnline() ? Maybe.empty() : Maybe.create(new MaybeOnSubscribe<T>() {
            @Override
            public void subscribe(MaybeEmitter<T> emitter) throws Exception {
                // The request runs again on each subscription. Only IOException and its subclasses
                // are caught here; a runtime exception from the parser escapes subscribe, and
                // Maybe.create then delivers it through onError.
                try {
                    ApiRequester.this.performRequest(emitter, spec, parser);
                } catch (InterruptedIOException e) {
                    Unilog.debug(e, "Network Request was Interrupted");
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ApiRequester.ApiException(e));
                    }
                } catch (IOException e) {
                    Unilog.debug(e, "ioexception on network request");
                    // Other I/O failures are wrapped the same way and carry status code -1.
                    emitter.onError(new ApiRequester.ApiException(e));
                }

            }
        });
    }

    private <T> void performRequest(MaybeEmitter<T> emitter, RequestSpec spec, ApiRequester.ResponseParser<T> parser) throws IOException {
        BaseRequest<?> request = spec.getRequest();
        // This changes the spec's own request object, so the same RequestSpec keeps this endpoint
        // afterwards.
        request.setClient(this.clientConfig);
        // readResponse runs the request and stores either the response body or the error body as
        // the payload, depending on whether execute reported success.
        Response<JSONObject> response = ApiRequester.ResponseMapper.readResponse(request.createRequest(this.context));
        JSONObject payload = response.getPayload();
        // 200 and 201 both count as success. 304 only calls onComplete() and emits no value. Every other
        // code dispatches failure and emits an ApiException carrying that code.
        switch (response.getStatusCode()) {
            case 200:
            case 201:
                this.logPayload(payload);
                // dispatchSuccess receives a copy of the response with the spec-transformed
                // payload, but the emitted value is parsed from the untransformed payload; a
                // transformer that unwraps a nested object changes only what the request's
                // callbacks see.
                request.dispatchSuccess(this.context, request, ApiRequester.ResponseMapper.withPayloadTransform(response, spec));
                emitter.onSuccess(parser.parse(payload.toString()));
                break;
            case 304:
                emitter.onComplete();
                break;
            default:
                request.dispatchFailure(this.context, request, response);
                Unilog.info("failure. ResponseStatusCode: " + response.getStatusCode() + " Payload:" + payload);
                // The exception keeps the status code; a 404, for example, yields statusCode 404
                // and a message containing the error body.
                emitter.onError(new ApiRequester.ApiException(response.getStatusCode(), payload));
        }

    }

    // logs the payload in chunks of at most 200 characters
    private void logPayload(Object payload) {
        if (payload != null) {
            String payloadString;
            // Example: a 450-character payload logs characters 0–199 and 200–399 inside the loop,
            // then the remaining 50 after it.
            for (payloadString = payload.toString(); payloadString.length() > 200; payloadString = payloadString.substring(200)) {
                Unilog.verbose(payloadString.substring(0, 200), new Object[0]);
            }

            Unilog.verbose(payloadString, new Object[0]);
        }

    }

    /**
     * Parses the raw success payload string with Gson into the requested type; the Maybe emits
     * that value, completes empty on 304 or when offline, or errors on any other status.
     */
    @Override
    public <T> Maybe<T> request(final RequestSpec spec, final Class<? extends T> type) {
        return this.execute(spec, new ApiRequester.ResponseParser<T>() {
            @Override
            public T parse(String string) {
                return ApiRequester.this.gson.fromJson(string, type);
            }
        });
    }

    /**
     * Builds Response objects: readResponse from an executed ApiRequest, and withPayloadTransform
     * from an existing response with the spec's transform applied to its payload.
     */
    private static class ResponseMapper {
        static Response<JSONObject> withPayloadTransform(Response<JSONObject> source, RequestSpec spec) {
            Response<JSONObject> response = new Response<>();
            response.setSuccess(source.isSuccess());
            response.setStatusCode(source.getStatusCode());
            response.setSubStatusCode(source.getSubStatusCode());
            // The other fields are copied unchanged, so the success flag and status codes still
            // match the original response.
            response.setPayload(spec.transform(source.getPayload()));
            return response;
        }

        static Response<JSONObject> readResponse(ApiRequest request) throws IOException {
            boolean gotResponse = request.execute();
            Response<JSONObject> response = new Response<>();
            response.setSuccess(gotResponse);
            response.setStatusCode(request.getResponseCode());
            response.setSubStatusCode(request.getSubStatusCode());
            // The boolean from execute sets both the success flag and which body is read: the
            // response body when true, the error body otherwise.
            response.setPayload(gotResponse ? request.getResponseBody() : request.getErrorBody());
            return response;
        }
    }

    /**
     * Extends Throwable rather than Exception, so catch (Exception) blocks do not catch it;
     * statusCode is -1 when the cause was an I/O failure and the HTTP status otherwise.
     */
    public static class ApiException extends Throwable {
        private final int statusCode;

        ApiException(Exception cause) {
            super(cause);
            this.statusCode = -1;
        }

        public ApiException(int statusCode, JSONObject payload) {
            super("Network request failed with status code: " + statusCode + " payload: " + payload);
            this.statusCode = statusCode;
        }
    }

    /**
     * Turns the success body string into the caller's type; request supplies a Gson-backed one.
     */
    private interface ResponseParser<T> {
        T parse(String body);
    }
}
