/*
 * Holds the request body of the metadata lookup and writes it as JSON through the nested
 * serializer. The path is required, and the three include flags are plain booleans written as true
 * or false.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Argument of 2/files/get_metadata.
 */
public final class GetMetadataArg {
    public final String path;
    public final boolean includeMediaInfo;
    public final boolean includeDeleted;
    public final boolean includeHasExplicitSharedMembers;
    public final Object includePropertyGroups;

    public GetMetadataArg(String path, boolean includeMediaInfo, boolean includeDeleted,
                          boolean includeHasExplicitSharedMembers, Object includePropertyGroups) {
        // Rejecting null here means serialize always has a path to write.
        if (path == null) {
            throw new IllegalArgumentException("Required value for 'path' is null");
        }
        this.path = path;
        this.includeMediaInfo = includeMediaInfo;
        this.includeDeleted = includeDeleted;
        this.includeHasExplicitSharedMembers = includeHasExplicitSharedMembers;
        this.includePropertyGroups = includePropertyGroups;
    }

    public static final class Serializer extends ValueSerializer<GetMetadataArg> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetMetadataArg value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            // The JSON keys are snake_case, so include_media_info carries includeMediaInfo, and so
            // on for the other two flags.
            g.writeStringField("path", value.path);
            g.writeBooleanField("include_media_info", value.includeMediaInfo);
            g.writeBooleanField("include_deleted", value.includeDeleted);
            g.writeBooleanField("include_has_explicit_shared_members", value.includeHasExplicitSharedMembers);
            g.writeEndObject();
        }

        @Override
        public GetMetadataArg deserialize(JsonParser p) {
            // Deserialization always throws, so this type only ever goes out as JSON and is never
            // read back.
            throw new UnsupportedOperationException("request argument, never read");
        }
    }
}
