package unnamed;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;

/**
 * Reads a value of type T from JSON.
 */
public abstract class JsonValueReader<T> {
    public static final ParserFactory PARSER_FACTORY = new ParserFactory();

    /**
     * Reads one value; a parser on no token yet is moved onto the first one.
     */
    public abstract T read(JsonInputParser parser) throws IOException, JsonReadError;

    public static final class ParserFactory {
        private final JsonFactory factory = new JsonFactory();

        public JsonInputParser createParser(String json) throws IOException {
            return new JsonInputParser(factory.createParser(json));
        }
    }
}
