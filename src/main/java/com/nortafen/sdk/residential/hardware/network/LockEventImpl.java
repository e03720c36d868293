/*
 * Reads and writes one lock event as a JSON object of six string fields, creating LockEventImpl
 * instances on read. The adapter gets six String adapters from Moshi, and the one for "receiver"
 * is wrapped with nullSafe. readLockEvent collects the fields by key index and then constructs the
 * result. The typed toJson writes the keys in a fixed order, leaves out "receiver" when it is
 * null, and takes the "event" value from eventType(). The Object-typed overrides forward to the
 * typed methods.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The superclass is $AutoValue_LockEventJson, and the adapter reads and writes values as
 * LockEventJson.
 */
final class LockEventImpl extends $AutoValue_LockEventJson {

    LockEventImpl(String id, String event, String performer, String receiver, String target, String timeStamp) {
        super(id, event, performer, receiver, target, timeStamp);
    }

    public static final class LockEventJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "id", "event", "performer", "receiver", "target", "timeStamp" };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<String> eventAdapter;
        private final JsonAdapter<String> performerAdapter;
        private final JsonAdapter<String> receiverAdapter;
        private final JsonAdapter<String> targetAdapter;
        private final JsonAdapter<String> timeStampAdapter;

        public LockEventJsonAdapter(Moshi moshi) {
            idAdapter = createAdapter(moshi, String.class);
            eventAdapter = createAdapter(moshi, String.class);
            performerAdapter = createAdapter(moshi, String.class);
            // Only receiver gets nullSafe, so JSON null for that key reads as null; toJson never
            // sends it null.
            receiverAdapter = createAdapter(moshi, String.class).nullSafe();
            targetAdapter = createAdapter(moshi, String.class);
            timeStampAdapter = createAdapter(moshi, String.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readLockEvent(reader);
        }

        /**
         * The typed overload takes LockEventJson, and the Object override casts to that same type.
         */
        public void toJson(JsonWriter writer, LockEventJson value) throws IOException {
            writer.beginObject();
            writer.name("id");
            idAdapter.toJson(writer, value.getId());
            writer.name("event");
            // The "event" key is written from eventType(), while the read side passes the "event"
            // string straight to the constructor.
            eventAdapter.toJson(writer, value.eventType());
            writer.name("performer");
            performerAdapter.toJson(writer, value.getPerformer());
            // When receiver is null the key is omitted, so the object has five keys instead of
            // six.
            String receiver = value.getReceiver();
            if (receiver != null) {
                writer.name("receiver");
                receiverAdapter.toJson(writer, receiver);
            }
            writer.name("target");
            targetAdapter.toJson(writer, value.getTarget());
            writer.name("timeStamp");
            timeStampAdapter.toJson(writer, value.getTimeStamp());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException if the value is not a LockEventJson.
            toJson(writer, (LockEventJson) value);
        }

        public LockEventJson readLockEvent(JsonReader reader) throws IOException {
            String id = null;
            String event = null;
            String performer = null;
            String receiver = null;
            String target = null;
            // Unlike the hardware event adapter, timeStamp here is a String, so the JSON value is
            // expected to be a string, not a number.
            String timeStamp = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // Case numbers match NAMES positions: 0 id, 1 event, 2 performer, 3 receiver, 4
                // target, 5 timeStamp.
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        id = idAdapter.fromJson(reader);
                        break;
                    }
                    case 1: {
                        event = eventAdapter.fromJson(reader);
                        break;
                    }
                    case 2: {
                        performer = performerAdapter.fromJson(reader);
                        break;
                    }
                    case 3: {
                        receiver = receiverAdapter.fromJson(reader);
                        break;
                    }
                    case 4: {
                        target = targetAdapter.fromJson(reader);
                        break;
                    }
                    case 5: {
                        timeStamp = timeStampAdapter.fromJson(reader);
                        break;
                    }
                    // An unmatched name is still pending after selectName, so nextName consumes it
                    // before skipValue discards the value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // Absent keys are passed as null, and a repeated key keeps only its last value.
            return new LockEventImpl(
                    id,
                    event,
                    performer,
                    receiver,
                    target,
                    timeStamp);
        }
    }
}
