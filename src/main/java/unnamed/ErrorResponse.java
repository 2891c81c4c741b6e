/*
 * Parses a JSON error body into its error value and an optional user message. A ValueSerializer
 * supplied by the caller reads the error value. The fields of the top-level object may come in any
 * order, and unknown ones are skipped. IOExceptions from the JSON parser are wrapped as
 * ResponseParseException.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a Dropbox error response: {"error": ..., "user_message": {"text", "locale"}}.
 */
public final class ErrorResponse<T> {
    public final T error;
    public final UserMessage userMessage;

    public ErrorResponse(T error, UserMessage userMessage) {
        this.error = error;
        this.userMessage = userMessage;
    }

    public static final class Parser<T> {
        private static final JsonFactory JSON = new JsonFactory();
        public final ValueSerializer<T> errorSerializer;

        public Parser(ValueSerializer<T> errorSerializer) {
            this.errorSerializer = errorSerializer;
        }

        public ErrorResponse<T> parse(InputStream body) throws ResponseParseException {
            try (JsonParser p = JSON.createParser(body)) {
                // An empty body leaves no current token, so it fails the object check below.
                p.nextToken();
                if (p.currentToken() != JsonToken.START_OBJECT) {
                    throw new ResponseParseException(null, "error response is not a JSON object", null);
                }
                p.nextToken();
                T error = null;
                UserMessage userMessage = null;
                // The loop stops at the object's END_OBJECT. Each branch is expected to leave the
                // parser on the token after its value, which is either the next field name or the
                // end.
                while (p.currentToken() == JsonToken.FIELD_NAME) {
                    final String field = p.getCurrentName();
                    p.nextToken();
                    if ("error".equals(field)) {
                        error = errorSerializer.deserialize(p);
                    } else if ("user_message".equals(field)) {
                        userMessage = readUserMessage(p);
                    } else {
                        ValueSerializer.skip(p);
                    }
                }
                // Only "error" is required, and user_message may be missing. If a field appears
                // twice, the later value replaces the earlier one.
                if (error == null) {
                    throw new ResponseParseException(null, "error response without \"error\"", null);
                }
                return new ErrorResponse<>(error, userMessage);
            } catch (IOException e) {
                throw new ResponseParseException(null, "unreadable error response: " + e.getMessage(), e);
            }
        }

        private static UserMessage readUserMessage(JsonParser p) throws IOException {
            // A user_message that is not an object is skipped and treated as absent.
            if (p.currentToken() != JsonToken.START_OBJECT) {
                ValueSerializer.skip(p);
                return null;
            }
            p.nextToken();
            String text = null;
            String locale = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                final String field = p.getCurrentName();
                p.nextToken();
                if ("text".equals(field)) {
                    text = ValueSerializer.readString(p);
                } else if ("locale".equals(field)) {
                    locale = ValueSerializer.readString(p);
                } else {
                    ValueSerializer.skip(p);
                }
            }
            // Steps past the nested object's END_OBJECT so the outer loop sees the next field
            // name.
            p.nextToken();
            return new UserMessage(text, locale);
        }
    }
}
