/*
 * Converts single hardware events between JSON objects and HardwareEvent values, creating
 * HardwareEventImpl instances when reading. The adapter gets six adapters from Moshi: String,
 * Integer, Double, String, Long, plus a null-safe wrapper for "data". readHardwareEvent fills
 * boxed locals by key index and passes them all to the constructor. The typed toJson writes the
 * keys in a fixed order and leaves out "data" when it is null. The Object-typed overrides required
 * by the raw JsonAdapter base only forward to the typed methods.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class HardwareEventImpl extends EventJson {
    /**
     * Every numeric parameter is boxed, so a field whose key is absent reaches the superclass
     * constructor as null.
     */
    HardwareEventImpl(String hardwareId, Integer event, Integer count, Double data, String userId, Long timeStamp) {
        super(hardwareId, event, count, data, userId, timeStamp);
    }

    public static final class HardwareEventJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "hardwareId", "event", "count", "data", "userId", "timeStamp" };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> hardwareIdAdapter;
        private final JsonAdapter<Integer> eventAdapter;
        private final JsonAdapter<Integer> countAdapter;
        private final JsonAdapter<Double> dataAdapter;
        private final JsonAdapter<String> userIdAdapter;
        private final JsonAdapter<Long> timeStampAdapter;

        public HardwareEventJsonAdapter(Moshi moshi) {
            hardwareIdAdapter = createAdapter(moshi, String.class);
            eventAdapter = createAdapter(moshi, Integer.class);
            countAdapter = createAdapter(moshi, Integer.class);
            // Only data is wrapped with nullSafe, so JSON null for this key reads as null; the
            // writer never passes null to it because of the check in toJson.
            dataAdapter = createAdapter(moshi, Double.class).nullSafe();
            userIdAdapter = createAdapter(moshi, String.class);
            timeStampAdapter = createAdapter(moshi, Long.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readHardwareEvent(reader);
        }

        public void toJson(JsonWriter writer, HardwareEvent value) throws IOException {
            writer.beginObject();
            writer.name("hardwareId");
            hardwareIdAdapter.toJson(writer, value.getHardwareId());
            writer.name("event");
            eventAdapter.toJson(writer, value.getEvent());
            writer.name("count");
            countAdapter.toJson(writer, value.getCount());
            // The key is left out when data is null. For example, an event with data null is
            // written with five keys instead of six.
            Double data = value.getData();
            if (data != null) {
                writer.name("data");
                dataAdapter.toJson(writer, data);
            }
            writer.name("userId");
            userIdAdapter.toJson(writer, value.getUserId());
            writer.name("timeStamp");
            timeStampAdapter.toJson(writer, value.getTimeStamp());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException for a value that is not a HardwareEvent.
            toJson(writer, (HardwareEvent) value);
        }

        public HardwareEvent readHardwareEvent(JsonReader reader) throws IOException {
            String hardwareId = null;
            Integer event = null;
            Integer count = null;
            Double data = null;
            String userId = null;
            // timeStamp is held as a Long here and read through the Long adapter, so it is
            // expected as a JSON number.
            Long timeStamp = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // The indices follow NAMES: 0 hardwareId, 1 event, 2 count, 3 data, 4 userId, 5
                // timeStamp. Reordering the array requires renumbering these cases.
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        hardwareId = hardwareIdAdapter.fromJson(reader);
                        break;
                    }
                    case 1: {
                        event = eventAdapter.fromJson(reader);
                        break;
                    }
                    case 2: {
                        count = countAdapter.fromJson(reader);
                        break;
                    }
                    case 3: {
                        data = dataAdapter.fromJson(reader);
                        break;
                    }
                    case 4: {
                        userId = userIdAdapter.fromJson(reader);
                        break;
                    }
                    case 5: {
                        timeStamp = timeStampAdapter.fromJson(reader);
                        break;
                    }
                    // selectName does not consume a name it cannot match, so nextName reads it and
                    // skipValue drops the value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // Missing keys remain null, and a repeated key keeps only its last value.
            return new HardwareEventImpl(
                    hardwareId,
                    event,
                    count,
                    data,
                    userId,
                    timeStamp);
        }
    }
}
