/*
 * Models a metadata entry and converts it to and from JSON through the nested Serializer.
 * Deserialization reads the fields in any order, then picks the type from the tag: file and folder
 * give FileEntry and FolderEntry, and anything else gives a base entry with only a name and paths.
 * Serialization mirrors this by testing the runtime type, and toString reuses it to print the JSON
 * form.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Metadata of a Dropbox entry. Files come back as FileEntry, folders as FolderEntry; a deleted
 * entry is a plain GetMetadataResult.
 */
public class GetMetadataResult {
    public final String name;
    public final String pathLower;
    public final String pathDisplay;

    public GetMetadataResult(String name, String pathLower, String pathDisplay) {
        this.name = name;
        this.pathLower = pathLower;
        this.pathDisplay = pathDisplay;
    }

    public String getName() {
        return name;
    }

    public String getPathDisplay() {
        return pathDisplay;
    }

    public String getPathLower() {
        return pathLower;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this);
    }

    /**
     * Reads {".tag": "file"|"folder"|"deleted", ...}; without a ".tag" (the upload routes) the
     * entry is a file.
     */
    public static class Serializer extends ValueSerializer<GetMetadataResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetMetadataResult value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            // FileEntry is tested before FolderEntry; any other instance, including a plain
            // GetMetadataResult, is written with the tag "deleted".
            if (value instanceof FileEntry) {
                g.writeStringField(".tag", "file");
                g.writeStringField("id", ((FileEntry) value).id);
                g.writeNumberField("size", ((FileEntry) value).size);
            } else if (value instanceof FolderEntry) {
                g.writeStringField(".tag", "folder");
                g.writeStringField("id", ((FolderEntry) value).id);
            } else {
                g.writeStringField(".tag", "deleted");
            }
            g.writeStringField("name", value.name);
            // Null paths are left out rather than written as JSON null.
            if (value.pathLower != null) {
                g.writeStringField("path_lower", value.pathLower);
            }
            if (value.pathDisplay != null) {
                g.writeStringField("path_display", value.pathDisplay);
            }
            g.writeEndObject();
        }

        @Override
        public GetMetadataResult deserialize(JsonParser p) throws IOException {
            expectStartObject(p);
            String tag = "file";
            String name = null;
            String id = null;
            String pathLower = null;
            String pathDisplay = null;
            long size = 0L;
            // Each case must leave the parser past its value, so the loop then sees the next field
            // name or the closing brace; the size case does this itself with nextToken.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                final String field = p.getCurrentName();
                // Moves from the field name to its value before the switch reads it.
                p.nextToken();
                switch (field) {
                    case ".tag":
                        tag = readString(p);
                        break;
                    case "name":
                        name = readString(p);
                        break;
                    case "id":
                        id = readString(p);
                        break;
                    case "path_lower":
                        pathLower = readString(p);
                        break;
                    case "path_display":
                        pathDisplay = readString(p);
                        break;
                    case "size":
                        size = p.getLongValue();
                        p.nextToken();
                        break;
                    default:
                        // Unknown fields go to skip, so extra fields in the response don't stop
                        // the loop.
                        skip(p);
                }
            }
            expectEndObject(p);
            // Only name is required; id and the paths may stay null and size stays 0, so a file
            // sent without "size" gets size 0.
            if (name == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"name\" missing.");
            }
            // A tag such as "deleted", or any value not listed here, falls to the default and
            // gives a base entry; any id or size that was read is dropped.
            switch (tag) {
                case "file":
                    return new FileEntry(name, id, pathLower, pathDisplay, size);
                case "folder":
                    return new FolderEntry(name, id, pathLower, pathDisplay);
                default:
                    return new GetMetadataResult(name, pathLower, pathDisplay);
            }
        }
    }
}
