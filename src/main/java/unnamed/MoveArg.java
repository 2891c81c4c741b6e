/*
 * Holds the source and destination paths of a move request and writes them as its JSON body. The
 * constructor rejects a null path, and only writing is supported, since deserialize always throws.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Argument of 2/files/move_v2.
 */
public final class MoveArg {
    public final String fromPath;
    public final String toPath;

    public MoveArg(String fromPath, String toPath) {
        if (fromPath == null || toPath == null) {
            throw new IllegalArgumentException("Required value for 'fromPath' or 'toPath' is null");
        }
        this.fromPath = fromPath;
        this.toPath = toPath;
    }

    public static final class Serializer extends ValueSerializer<MoveArg> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(MoveArg value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeStringField("from_path", value.fromPath);
            g.writeStringField("to_path", value.toPath);
            // These three options are constants rather than fields, so every serialized request
            // sends all of them as false.
            g.writeBooleanField("allow_shared_folder", false);
            g.writeBooleanField("autorename", false);
            g.writeBooleanField("allow_ownership_transfer", false);
            g.writeEndObject();
        }

        @Override
        public MoveArg deserialize(JsonParser p) {
            throw new UnsupportedOperationException("request argument, never read");
        }
    }
}
