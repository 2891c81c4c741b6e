/*
 * Models a Dropbox route error as a union tag plus an optional nested tag, and converts it to and
 * from JSON through Serializer. serialize writes the shape that deserialize reads. For example,
 * {".tag":"path","path":{".tag":"not_found"}} becomes tag "path" and detail "not_found", which
 * toString prints as "path/not_found". An error without detail is written as {".tag":"path"}
 * alone.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The error of a Dropbox route (HTTP 409): a union tag, such as "path", and the tag of its value,
 * such as "not_found" or "insufficient_space", when it has one.
 */
public class RouteError {
    public final String tag;
    public final String detail;

    public RouteError(String tag, String detail) {
        this.tag = tag;
        this.detail = detail;
    }

    /** Read by RequestException2 through reflection. */
    public String tag() {
        return tag;
    }

    @Override
    public String toString() {
        // With no detail only the tag is printed, so a bare "path" error reads "path".
        return detail == null ? tag : tag + "/" + detail;
    }

    public static class Serializer extends ValueSerializer<RouteError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(RouteError value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeStringField(".tag", value.tag);
            if (value.detail != null) {
                g.writeObjectFieldStart(value.tag);
                g.writeStringField(".tag", value.detail);
                g.writeEndObject();
            }
            g.writeEndObject();
        }

        @Override
        public RouteError deserialize(JsonParser p) throws IOException {
            // Taken before readUnionTag moves the parser on; an error given as a plain string has
            // no further fields to scan.
            final boolean isObject = p.currentToken() == JsonToken.START_OBJECT;
            final String tag = readUnionTag(p);
            String detail = null;
            if (isObject) {
                while (p.currentToken() == JsonToken.FIELD_NAME) {
                    final String field = p.getCurrentName();
                    p.nextToken();
                    // Only the field named after the tag holds the detail; any other field is
                    // skipped unread.
                    if (field.equals(tag)) {
                        // The value is itself a union (LookupError, WriteError...): keep its tag.
                        if (p.currentToken() == JsonToken.START_OBJECT || p.currentToken() == JsonToken.VALUE_STRING) {
                            // A string value is the detail tag itself, while an object still has
                            // its remaining fields and closing brace to pass before the outer loop
                            // can go on.
                            final boolean nested = p.currentToken() == JsonToken.START_OBJECT;
                            detail = readUnionTag(p);
                            if (nested) {
                                finishObject(p);
                            }
                        } else {
                            skip(p);
                        }
                    } else {
                        skip(p);
                    }
                }
                expectEndObject(p);
            }
            return create(tag, detail);
        }

        protected RouteError create(String tag, String detail) {
            return new RouteError(tag, detail);
        }
    }
}
