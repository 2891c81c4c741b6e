package unnamed;

/**
 * JSON that does not have the shape a JsonValueReader expects.
 */
public class JsonReadError extends Exception {
    public JsonReadError(String message, Throwable cause) {
        super(message, cause);
    }

    public static JsonReadError fromParseError(JsonParseError e) {
        return new JsonReadError(e.getMessage(), e);
    }
}
