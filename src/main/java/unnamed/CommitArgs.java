/*
 * Holds the arguments for committing an upload and rejects a null or badly formed path and a null
 * mode when built. Its Serializer writes them as one JSON object, and reading them back is
 * refused.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializers;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Where and how an uploaded file is committed (2/files/upload, 2/files/upload_session/finish).
 */
public final class CommitArgs {
    public final String path;
    public final UploadMode mode;
    public final boolean autorename;
    public final Date clientModified;
    public final boolean mute;
    public final List<?> propertyGroups;
    public final boolean strictConflict;

    public CommitArgs(String path, UploadMode mode, boolean autorename, Date clientModified,
                      boolean mute, List<?> propertyGroups, boolean strictConflict) {
        if (path == null) {
            throw new IllegalArgumentException("Required value for 'path' is null");
        }
        // Pattern.matches needs the whole path to match one of three forms: "/" then anything
        // (line breaks allowed), "ns:" plus digits with an optional "/" tail, or "id:" plus
        // anything. "/Memos/a.m4a" and "ns:42/a" pass; "Memos/a.m4a" and "ns:x" throw.
        if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path)) {
            throw new IllegalArgumentException("String 'path' does not match pattern");
        }
        if (mode == null) {
            throw new IllegalArgumentException("Required value for 'mode' is null");
        }
        this.path = path;
        this.mode = mode;
        this.autorename = autorename;
        this.clientModified = clientModified;
        this.mute = mute;
        this.propertyGroups = propertyGroups;
        this.strictConflict = strictConflict;
    }

    public static final class Serializer extends ValueSerializer<CommitArgs> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(CommitArgs value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeStringField("path", value.path);
            // The mode is written as its tag string; the constructor's null check means this never
            // dereferences a null mode.
            g.writeStringField("mode", value.mode.tag);
            g.writeBooleanField("autorename", value.autorename);
            // client_modified is left out when null, while the boolean flags are always written,
            // false values included.
            if (value.clientModified != null) {
                g.writeFieldName("client_modified");
                StoneSerializers.timestamp().serialize(value.clientModified, g);
            }
            g.writeBooleanField("mute", value.mute);
            g.writeBooleanField("strict_conflict", value.strictConflict);
            g.writeEndObject();
        }

        @Override
        public CommitArgs deserialize(JsonParser p) {
            // Only serialize is supported; any attempt to read this type from JSON throws.
            throw new UnsupportedOperationException("request argument, never read");
        }
    }
}
