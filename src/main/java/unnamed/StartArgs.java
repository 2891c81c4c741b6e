/*
 * Builds the JSON body for starting an upload session. The no-argument constructor fixes close at
 * false, so the nested Serializer always writes {"close":false}.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Argument of 2/files/upload_session/start: the session stays open for more chunks.
 */
public final class StartArgs {
    public final boolean close;

    public StartArgs() {
        this.close = false;
    }

    public static final class Serializer extends ValueSerializer<StartArgs> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(StartArgs value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeBooleanField("close", value.close);
            g.writeEndObject();
        }

        @Override
        public StartArgs deserialize(JsonParser p) {
            // The body is only ever sent, so reading one back is rejected with an exception.
            throw new UnsupportedOperationException("request argument, never read");
        }
    }
}
