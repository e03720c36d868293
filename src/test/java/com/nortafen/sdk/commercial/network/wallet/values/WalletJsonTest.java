/*
 * Checks the JSON mapping of wallet values with the app's Moshi instance. It reads a credential
 * list with a nested organization and capabilities, and writes a Session with snake_case keys in a
 * fixed order. It also refuses a software update that lacks its image, and reads capability enums
 * while the default locale is Turkish. The locale test restores the previous default in a finally
 * block, so later tests run under the original locale.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletJsonTest {
    private final Moshi moshi = MoshiFactory.provideMoshi();

    @Test
    public void readsDeviceCredentialsAndWritesSession() throws Exception {
        JsonAdapter<List<DeviceCredential>> credentials =
                moshi.adapter(Types.newParameterizedType(List.class, DeviceCredential.class));
        // The unknown extra key must be skipped, and credential_type arrives as the string 3,
        // which must map to UNIKEYV1.
        List<DeviceCredential> list = credentials.fromJson("[{\"id\":\"c1\",\"credential_type\":\"3\",\"card_number\":\"42\","
                + "\"organization\":{\"id\":\"o1\",\"name\":\"Acme\"},\"capabilities\":[{\"type\":\"pair\",\"status\":\"available\"}],"
                + "\"extra\":[1]}]");
        DeviceCredential credential = list.get(0);
        assertEquals("c1", credential.getId());
        assertEquals(DeviceCredential.CredentialType.UNIKEYV1, credential.getCredentialType());
        assertEquals("42", credential.getCardNumber());
        assertEquals("Acme", credential.getOrganization().getName());
        // The capability helper must find PAIR among capabilities whose status is available.
        assertTrue(CapabilitiesKt.containsAvailableCapabilities(credential.getCapabilities(), Capability.CapabilityType.PAIR));

        Session session = Session.create("Front door", "hw", "dev", "1.2", "sess", "", 0, "o1");
        // Exact string equality fixes the key order and requires all eight fields, the empty
        // zipcode and the zero time_offset included, to be written and not skipped.
        assertEquals("{\"name\":\"Front door\",\"hardware_certificate\":\"hw\",\"device_certificate\":\"dev\","
                + "\"current_firmware_version\":\"1.2\",\"session_certificate\":\"sess\",\"zipcode\":\"\",\"time_offset\":0,"
                + "\"organization_id\":\"o1\"}", moshi.adapter(Session.class).toJson(session));
    }

    @Test
    public void refusesSoftwareUpdateWithoutImage() {
        JsonAdapter<GetSoftwareUpdateResponse> adapter = moshi.adapter(GetSoftwareUpdateResponse.class);
        // A missing image must fail the parse with a NullPointerException whose message is Null
        // image, instead of yielding an object with a null field.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> adapter.fromJson("{\"certificate\":\"c\",\"version\":\"2.0\",\"status\":\"Available\"}"));
        assertEquals("Null image", e.getMessage());
    }

    @Test
    public void readsCapabilitiesUnderATurkishDefaultLocale() throws Exception {
        Locale before = Locale.getDefault();
        // Under tr-TR, upper-casing i gives a dotted capital I, so an enum lookup that changed
        // case with the default locale would miss SETTINGS; this pins the mapping to be
        // locale-independent.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            Capability capability = moshi.adapter(Capability.class).fromJson("{\"type\":\"settings\",\"status\":\"available\"}");
            assertEquals(Capability.CapabilityType.SETTINGS, capability.getType());
            assertEquals(Capability.CapabilityStatus.AVAILABLE, capability.getStatus());
        } finally {
            Locale.setDefault(before);
        }
    }
}
