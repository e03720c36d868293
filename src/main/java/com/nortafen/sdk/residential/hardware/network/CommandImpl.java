/*
 * Maps a JSON object {"command": n} to and from Command values, creating CommandImpl instances on
 * read. The nested adapter gets an int adapter from Moshi in its constructor, and the Object-typed
 * overrides forward to readCommand and to the typed toJson.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class CommandImpl extends CommandJson {

    CommandImpl(int command) {
        super(command);
    }

    public static final class CommandJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "command" };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<Integer> commandAdapter;

        public CommandJsonAdapter(Moshi moshi) {
            // The adapter is requested for the primitive int type, so the value must be a JSON
            // number that fits an int; Moshi's primitive adapters do not accept JSON null.
            commandAdapter = createAdapter(moshi, int.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readCommand(reader);
        }

        public void toJson(JsonWriter writer, Command value) throws IOException {
            writer.beginObject();
            writer.name("command");
            // getCommand's result is boxed to Integer before it is written.
            commandAdapter.toJson(writer, value.getCommand());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            toJson(writer, (Command) value);
        }

        public Command readCommand(JsonReader reader) throws IOException {
            // The value starts at 0, so a body without the key, such as {}, builds the same
            // CommandImpl as {"command":0}.
            int command = 0;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        // The Integer returned by the adapter is unboxed into the local int.
                        command = commandAdapter.fromJson(reader);
                        break;
                    }
                    // Unknown keys are read with nextName and their values dropped with skipValue,
                    // because selectName does not consume them.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            return new CommandImpl(command);
        }
    }
}
