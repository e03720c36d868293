/*
 * Serialises an event batch as a JSON object with "events", "timezoneOffset" and "lockVersion",
 * creating EventBatchImpl instances when reading. The adapter's constructor gets three adapters
 * from Moshi: a list adapter for HardwareEvent elements, a Double adapter and a String adapter.
 * readEventBatch fills locals key by key and then passes them all to the constructor. The typed
 * toJson writes the three keys in a fixed order, and the Object-typed overrides only forward to
 * the typed methods.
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

final class EventBatchImpl extends EventsJson {
    EventBatchImpl(
            List<HardwareEvent> events,
            Double timezoneOffset,
            String lockVersion) {
        super(events, timezoneOffset, lockVersion);
    }


    public static final class EventBatchJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "events", "timezoneOffset", "lockVersion" };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<List<HardwareEvent>> eventsAdapter;
        private final JsonAdapter<Double> timezoneOffsetAdapter;
        private final JsonAdapter<String> lockVersionAdapter;


        public EventBatchJsonAdapter(Moshi moshi) {
            // Types.newParameterizedType builds the List<HardwareEvent> type, so Moshi can compose
            // a list adapter that converts each element with whatever adapter the same Moshi
            // instance resolves for HardwareEvent.
            eventsAdapter = createAdapter(moshi, Types.newParameterizedType(List.class, HardwareEvent.class));
            // The boxed Double type is used, so timezoneOffset can stay null when the key is
            // missing.
            timezoneOffsetAdapter = createAdapter(moshi, Double.class);
            lockVersionAdapter = createAdapter(moshi, String.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readEventBatch(reader);
        }

        /**
         * All three names are written every time, in this order, whether or not the getters return
         * null.
         */
        public void toJson(JsonWriter writer, EventBatch value) throws IOException {
            writer.beginObject();
            writer.name("events");
            eventsAdapter.toJson(writer, value.getEvents());
            writer.name("timezoneOffset");
            timezoneOffsetAdapter.toJson(writer, value.getTimezoneOffset());
            writer.name("lockVersion");
            lockVersionAdapter.toJson(writer, value.getLockVersion());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException when the value is not an EventBatch.
            toJson(writer, (EventBatch) value);
        }

        public EventBatch readEventBatch(JsonReader reader) throws IOException {
            List<HardwareEvent> events = null;
            Double timezoneOffset = null;
            String lockVersion = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // The indices follow NAMES: 0 is events, 1 is timezoneOffset and 2 is lockVersion.
                // A duplicate key overwrites the earlier value.
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        events = eventsAdapter.fromJson(reader);
                        break;
                    }
                    case 1: {
                        timezoneOffset = timezoneOffsetAdapter.fromJson(reader);
                        break;
                    }
                    case 2: {
                        lockVersion = lockVersionAdapter.fromJson(reader);
                        break;
                    }
                    // Because selectName does not consume an unknown name, nextName reads it and
                    // skipValue then drops its value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // Any key that was absent reaches the constructor as null, for example a body with
            // only "events" gives a null offset and a null lockVersion.
            return new EventBatchImpl(
                    events,
                    timezoneOffset,
                    lockVersion);
        }
    }
}
