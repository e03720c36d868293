/*
 * Wraps a list of lock events under an "events" key, reading it into LockEventsImpl and writing it
 * from any HardwareSensorRecord. The adapter builds one list adapter for LockEventJson elements,
 * and the element conversion depends on what the Moshi instance resolves for that type. The
 * Object-typed overrides forward to readLockEvents and to the typed toJson.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class LockEventsImpl extends GetEventsJson {

    LockEventsImpl(List<LockEventJson> events) {
        super(events);
    }

    public static final class LockEventsJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "events" };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<List<LockEventJson>> eventsAdapter;

        public LockEventsJsonAdapter(Moshi moshi) {
            // The parameterized List<LockEventJson> type lets Moshi compose a list adapter around
            // the adapter it resolves for LockEventJson elements.
            eventsAdapter = createAdapter(moshi, Types.newParameterizedType(List.class, LockEventJson.class));
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readLockEvents(reader);
        }

        /**
         * The typed overload accepts HardwareSensorRecord, which LockEventsImpl must be assignable
         * to, because readLockEvents returns it as that type.
         */
        public void toJson(JsonWriter writer, HardwareSensorRecord value) throws IOException {
            writer.beginObject();
            writer.name("events");
            eventsAdapter.toJson(writer, value.getEvents());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException when the value is not a HardwareSensorRecord.
            toJson(writer, (HardwareSensorRecord) value);
        }

        public HardwareSensorRecord readLockEvents(JsonReader reader) throws IOException {
            List<LockEventJson> events = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        events = eventsAdapter.fromJson(reader);
                        break;
                    }
                    // selectName does not consume an unknown name, so nextName reads it and
                    // skipValue drops the value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // A body without "events" gives a null list, and a repeated "events" key keeps the
            // last list read.
            return new LockEventsImpl(events);
        }

    }

}
