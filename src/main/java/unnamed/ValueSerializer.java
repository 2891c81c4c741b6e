package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Base of the Dropbox client's JSON serializers (the SDK's stone serializers), with the helpers
 * for reading union tags.
 */
public abstract class ValueSerializer<T> extends StoneSerializer<T> {

    /**
     * Reads a union value, either a bare string tag or an object whose ".tag" field comes first;
     * for an object the parser is left on the next field. Returns null for JSON null.
     */
    public static String readUnionTag(JsonParser parser) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_STRING) {
            final String tag = parser.getText();
            parser.nextToken();
            return tag;
        }
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            parser.nextToken();
            return null;
        }
        expectStartObject(parser);
        if (parser.currentToken() != JsonToken.FIELD_NAME || !".tag".equals(parser.getCurrentName())) {
            throw new JsonParseException(parser, "expected field \".tag\"");
        }
        parser.nextToken();
        final String tag = getStringValue(parser);
        parser.nextToken();
        return tag;
    }

    /**
     * Skips the fields left in the current object and its closing brace.
     */
    public static void finishObject(JsonParser parser) throws IOException {
        skipFields(parser);
        expectEndObject(parser);
    }

    public static void skip(JsonParser parser) throws IOException {
        skipValue(parser);
    }

    public static String readString(JsonParser parser) throws IOException {
        final String value = getStringValue(parser);
        parser.nextToken();
        return value;
    }
}
