package com.nortafen.sdk.residential.key.network;

import static org.junit.Assert.assertThrows;

import com.nortafen.sdk.residential.errors.InvalidSessionException;
import com.nortafen.sdk.residential.errors.KeyServiceException;
import com.nortafen.sdk.residential.errors.RequestRejectedException;
import com.nortafen.sdk.residential.errors.ServerErrorException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

public class KeyListMapperTest {
    private static Response<KeyScheduleRecord> refused(int code, String subStatus) {
        okhttp3.Response.Builder raw = new okhttp3.Response.Builder().code(code).message("refused").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/v1/users/user-1/keys").build());
        if (subStatus != null) {
            raw.header("X-unikey-response-substatuscode", subStatus);
        }
        return Response.error(ResponseBody.create(null, "{}"), raw.build());
    }

    @Test
    public void subStatusCodesMapToTheirExceptions() {
        Object[][] cases = {{401, "30", InvalidSessionException.class}, {401, "190", InvalidSessionException.class},
                {401, "240", InvalidSessionException.class}, {403, "60", RequestRejectedException.class},
                {500, "550", ServerErrorException.class}, {400, "7", KeyServiceException.class}, {502, null, KeyServiceException.class}};
        KeyListMapper mapper = new KeyListMapper();
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<Exception> expected = (Class<Exception>) c[2];
            assertThrows(expected, () -> mapper.mapKeys(null, refused((Integer) c[0], (String) c[1])));
        }
    }
}
