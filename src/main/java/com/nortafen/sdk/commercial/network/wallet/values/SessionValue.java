/*
 * Converts between a JSON object of eight snake_case members and Session objects. The constructor
 * asks Moshi for one delegate adapter per member, and toJson writes all eight names in a fixed
 * order through those adapters. readSession walks the object once, dispatches each name through a
 * shared Options table to its adapter and builds a SessionValue from the collected fields. Only
 * time_offset is an int; every other member is a string.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class SessionValue extends $AutoValue_Session {

    SessionValue(String name, String hardwareCertificate, String deviceCertificate, String firmwareVersion,
            String sessionCertificate, String zipcode, int timeOffset, String organizationId) {
        super(name, hardwareCertificate, deviceCertificate, firmwareVersion, sessionCertificate, zipcode,
                timeOffset, organizationId);
    }

    public static final class SessionJsonAdapter extends JsonAdapter<Session> {

        /**
         * Each position is the index selectName reports, so this order must stay aligned with the
         * case labels in readSession, from 0 for name to 7 for organization_id.
         */
        private static final String[] names = {
                "name",
                "hardware_certificate",
                "device_certificate",
                "current_firmware_version",
                "session_certificate",
                "zipcode",
                "time_offset",
                "organization_id",
        };
        private static final JsonReader.Options options = JsonReader.Options.of(names);

        private final JsonAdapter<String> nameAdapter;
        private final JsonAdapter<String> hardwareCertificateAdapter;
        private final JsonAdapter<String> deviceCertificateAdapter;
        private final JsonAdapter<String> firmwareVersionAdapter;
        private final JsonAdapter<String> sessionCertificateAdapter;
        private final JsonAdapter<String> zipcodeAdapter;
        private final JsonAdapter<Integer> timeOffsetAdapter;
        private final JsonAdapter<String> organizationIdAdapter;

        /**
         * Adapters are fetched once per SessionJsonAdapter and reused; each String member gets its
         * own field although all seven come from the same String.class lookup.
         */
        public SessionJsonAdapter(Moshi moshi) {
            nameAdapter = adapterFor(moshi, String.class);
            hardwareCertificateAdapter = adapterFor(moshi, String.class);
            deviceCertificateAdapter = adapterFor(moshi, String.class);
            firmwareVersionAdapter = adapterFor(moshi, String.class);
            sessionCertificateAdapter = adapterFor(moshi, String.class);
            zipcodeAdapter = adapterFor(moshi, String.class);
            // The primitive int type is requested, so the delegate reads and writes time_offset as
            // a plain JSON number.
            timeOffsetAdapter = adapterFor(moshi, int.class);
            organizationIdAdapter = adapterFor(moshi, String.class);
        }

        private JsonAdapter adapterFor(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }


        @SuppressWarnings("unchecked")
        @Override
        public Session fromJson(JsonReader reader) throws IOException {
            return readSession(reader);
        }

        @Override
        public void toJson(JsonWriter writer, Session session) throws IOException {
            // Output always holds every member in the order below, which mirrors the names array;
            // the name strings are repeated literally here rather than taken from that array.
            writer.beginObject();

            writer.name("name");
            nameAdapter.toJson(writer, session.getName());
            writer.name("hardware_certificate");
            hardwareCertificateAdapter.toJson(writer, session.getHardwareCertificate());
            writer.name("device_certificate");
            deviceCertificateAdapter.toJson(writer, session.getDeviceCertificate());
            writer.name("current_firmware_version");
            firmwareVersionAdapter.toJson(writer, session.getFirmwareVersion());
            writer.name("session_certificate");
            sessionCertificateAdapter.toJson(writer, session.getSessionCertificate());
            writer.name("zipcode");
            zipcodeAdapter.toJson(writer, session.getZipcode());
            writer.name("time_offset");
            timeOffsetAdapter.toJson(writer, session.getTimeOffset());
            writer.name("organization_id");
            organizationIdAdapter.toJson(writer, session.getOrganizationId());

            writer.endObject();
        }

        public Session readSession(JsonReader reader) throws IOException {
            reader.beginObject();

            // Missing string members stay null and a missing time_offset stays 0, so the built
            // Session cannot tell an absent offset from an explicit 0.
            String name = null;
            String hardwareCert = null, deviceCert = null;
            String firmwareVersion = null, sessionCertificate = null;
            String zipcode = null;
            int timeOffset = 0;
            String organizationId = null;

            // Members may arrive in any order; each match assigns its variable, and a name
            // appearing twice keeps the value read last.
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case 0:
                        name = nameAdapter.fromJson(reader);
                        break;
                    case 1:
                        hardwareCert = hardwareCertificateAdapter.fromJson(reader);
                        break;
                    case 2:
                        deviceCert = deviceCertificateAdapter.fromJson(reader);
                        break;
                    case 3:
                        firmwareVersion = firmwareVersionAdapter.fromJson(reader);
                        break;
                    case 4:
                        sessionCertificate = sessionCertificateAdapter.fromJson(reader);
                        break;
                    case 5:
                        zipcode = zipcodeAdapter.fromJson(reader);
                        break;
                    case 6:
                        // The Integer returned by the delegate is unboxed into timeOffset here.
                        timeOffset = timeOffsetAdapter.fromJson(reader);
                        break;
                    case 7:
                        organizationId = organizationIdAdapter.fromJson(reader);
                        break;
                    // An unmatched name is not consumed by selectName, so nextName reads it before
                    // skipValue discards its value, including nested objects or arrays.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();

            // Arguments are positional and mostly Strings, so a swapped pair would still compile;
            // keep this order matched to the SessionValue constructor.
            return new SessionValue(name,
                    hardwareCert,
                    deviceCert,
                    firmwareVersion,
                    sessionCertificate,
                    zipcode,
                    timeOffset,
                    organizationId
            );
        }
    }
}
