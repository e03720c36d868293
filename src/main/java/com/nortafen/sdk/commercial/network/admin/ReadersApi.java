package com.nortafen.sdk.commercial.network.admin;

import com.nortafen.sdk.commercial.network.admin.values.GetReadersResponse;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.commercial.network.admin.values.PostReaderSessionsResponse;
import com.nortafen.sdk.commercial.network.admin.values.ReaderVersionInfo;
import com.nortafen.sdk.commercial.network.wallet.values.Session;

import io.reactivex.j;
import io.reactivex.w;

import java.util.UUID;

import okhttp3.ad;

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.s;

/**
 * Reader endpoints; each path placeholder is filled from the parameter annotated with the same
 * name.
 */
public interface ReadersApi {

    @f(a = "readers/{readerId}/software_updates")
    w<GetSoftwareUpdateResponse> getReaderSoftwareUpdates(@s(a = "readerId") String readerId);

    /**
     * Lists readers by organization id; each returned ReaderJson also carries its own organization
     * id.
     */
    @f(a = "organizations/{organizationId}/readers")
    j<GetReadersResponse> getOrganizationReaders(@s(a = "organizationId") String organizationId);

    /**
     * ReaderVersionInfo.of builds this body from a version string.
     */
    @p(a = "readers/{readerId}")
    w<ad> updateReaderFirmware(@s(a = "readerId") String readerId, @retrofit2.b.a_2 ReaderVersionInfo version);

    /**
     * Unlike the other calls, the reader id here is a UUID rather than a String, so string ids
     * must be parsed first.
     */
    @o(a = "readers/{readerId}/sessions")
    w<PostReaderSessionsResponse> createReaderSession(@s(a = "readerId") UUID readerId, @retrofit2.b.a_2 Session session);

}
