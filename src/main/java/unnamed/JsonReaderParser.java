/*
 * Adapts a pull-style TokenReader into TokenParser's token stream, emitting one ParserToken per
 * nextToken call with its text kept in currentText. Entering a container is deferred until the
 * call after its start token is returned, which lets skipChildren discard the whole container
 * instead. nameStack holds one slot per open container and is pushed on entry, popped on the
 * matching end token and overwritten by each field name.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonReaderParser extends TokenParser {

    public final ParserFactory context;
    public final TokenReader jsonReader;

    /**
     * Last token returned; null before the first call and after the document ends.
     */
    public ParserToken currentToken;
    // Field name of each open container; null until a name has been read
    public List<String> nameStack = new ArrayList<>();
    public String currentText;

    public JsonReaderParser(ParserFactory context, TokenReader jsonReader) {
        this.context = context;
        this.jsonReader = jsonReader;
        // The reader is switched to lenient mode before any token is read.
        jsonReader.lenient = true;
    }

    @Override
    public void close() throws IOException {
        jsonReader.close();
    }

    @Override
    public ParserToken nextToken() throws IOException {
        // Enter the container whose start token was returned last
        if (currentToken != null) {
            // Deferring beginArray or beginObject to here means skipChildren, called while a start
            // token is current, can still consume the container as a single value.
            switch (currentToken) {
                case START_ARRAY:
                    jsonReader.beginArray();
                    nameStack.add(null);
                    break;
                case START_OBJECT:
                    jsonReader.beginObject();
                    nameStack.add(null);
                    break;
                default:
                    break;
            }
        }

        JsonToken nextToken;
        try {
            nextToken = jsonReader.peek();
        } catch (EOFException eofe) {
            nextToken = JsonToken.END_DOCUMENT;
        }

        switch (nextToken) {
            case END_OBJECT:
                currentText = "}";
                currentToken = ParserToken.END_OBJECT;
                // Pops the slot pushed when this container was entered; an end token with no open
                // container would make this index -1 and throw.
                nameStack.remove(nameStack.size() - 1);
                jsonReader.endObject();
                break;
            case END_ARRAY:
                currentText = "]";
                currentToken = ParserToken.END_ARRAY;
                nameStack.remove(nameStack.size() - 1);
                jsonReader.endArray();
                break;
            case NAME:
                currentText = jsonReader.nextName();
                currentToken = ParserToken.FIELD_NAME;
                // Replaces the enclosing object's slot, so it always holds the most recent field
                // name, not a history of names.
                int idx = nameStack.size() - 1;
                nameStack.set(idx, currentText);
                break;
            case BEGIN_ARRAY:
                currentText = "[";
                currentToken = ParserToken.START_ARRAY;
                break;
            case BEGIN_OBJECT:
                currentText = "{";
                currentToken = ParserToken.START_OBJECT;
                break;
            case STRING:
                currentText = jsonReader.nextString();
                currentToken = ParserToken.VALUE_STRING;
                break;
            case NUMBER:
                // The number is kept as its literal text, and only the presence of a '.' picks the
                // type: "42" gives VALUE_NUMBER_INT, "4.2" gives VALUE_NUMBER_FLOAT.
                currentText = jsonReader.nextString();
                int floatIndex = currentText.indexOf('.');
                if (floatIndex==-1) {
                    currentToken = ParserToken.VALUE_NUMBER_INT;
                } else {
                    currentToken = ParserToken.VALUE_NUMBER_FLOAT;
                }
                break;
            case BOOLEAN:
                boolean isTrue = jsonReader.nextBoolean();
                if (isTrue) {
                    currentText = "true";
                    currentToken = ParserToken.VALUE_TRUE;
                } else {
                    currentText = "false";
                    currentToken = ParserToken.VALUE_FALSE;
                }
                break;
            case NULL:
                currentText = "null";
                currentToken = ParserToken.VALUE_NULL;
                jsonReader.nextNull();
                break;
            case END_DOCUMENT:
                // currentToken is reset to null, so a later call does not try to enter a container
                // again.
                currentText = null;
                currentToken = null;
                break;
            default:
                currentText = null;
                currentToken = null;
        }

        return currentToken;
    }

    @Override
    public TokenParser skipChildren() throws IOException {
        if (currentToken != null) {
            switch (currentToken) {
                case START_OBJECT:
                    jsonReader.skipValue();
                    currentText = "}";
                    currentToken = ParserToken.END_OBJECT;
                    break;
                case START_ARRAY:
                    jsonReader.skipValue();
                    currentText = "]";
                    currentToken = ParserToken.END_ARRAY;
                    break;
                default:
                    break;
            }
        }
        return this;
    }

    public final void checkNumber() {
        // Passes to Checks.checkArgument whether the current token is an integer or a
        // floating-point number.
        ParserToken token = this.currentToken;
        Checks.checkArgument(token == ParserToken.VALUE_NUMBER_INT ||
                token == ParserToken.VALUE_NUMBER_FLOAT);
    }
}
