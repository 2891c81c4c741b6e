/*
 * Wraps a Jackson parser and passes every call on to it. Only nextToken is intercepted, so callers
 * catch one IOException subtype for bad syntax.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.util.JsonParserDelegate;

import java.io.IOException;

/**
 * A Jackson parser that reports malformed JSON as JsonParseError.
 */
public class JsonInputParser extends JsonParserDelegate {
    public JsonInputParser(JsonParser parser) {
        super(parser);
    }

    @Override
    public JsonToken nextToken() throws IOException {
        try {
            return super.nextToken();
        } catch (JsonParseException e) {
            // getOriginalMessage leaves out Jackson's location suffix. The Jackson exception is
            // kept as the cause.
            throw new JsonParseError(e.getOriginalMessage(), e);
        }
    }
}
