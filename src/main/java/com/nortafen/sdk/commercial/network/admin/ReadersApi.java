/*
 * Declares the Retrofit endpoints for readers: fetching a reader's software updates, listing an
 * organization's readers, pushing a firmware version to a reader and opening a reader session.
 * Each method returns an RxJava source, so no request is made until it is subscribed. The segments
 * in braces in each path are filled from the matching @Path arguments.
 */
package com.nortafen.sdk.commercial.network.admin;

import com.nortafen.sdk.commercial.network.admin.values.GetReadersResponse;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.commercial.network.admin.values.PostReaderSessionsResponse;
import com.nortafen.sdk.commercial.network.admin.values.ReaderVersionInfo;
import com.nortafen.sdk.commercial.network.wallet.values.Session;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReadersApi {

    @GET(value = "readers/{readerId}/software_updates")
    Single<GetSoftwareUpdateResponse> getReaderSoftwareUpdates(@Path(value = "readerId") String readerId);

    @GET(value = "organizations/{organizationId}/readers")
    Maybe<GetReadersResponse> getOrganizationReaders(@Path(value = "organizationId") String organizationId);

    @PUT(value = "readers/{readerId}")
    Single<ResponseBody> updateReaderFirmware(@Path(value = "readerId") String readerId, @retrofit2.http.Body ReaderVersionInfo version);

    /**
     * The UUID goes into the path as its toString form, the canonical 8-4-4-4-12 hex layout.
     */
    @POST(value = "readers/{readerId}/sessions")
    Single<PostReaderSessionsResponse> createReaderSession(@Path(value = "readerId") UUID readerId, @retrofit2.http.Body Session session);

}
