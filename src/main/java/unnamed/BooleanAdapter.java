/*
 * Converts Boolean values to and from JSON tokens through the Jackson parser and generator, with a
 * single shared instance.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/** Reads and writes Boolean values. */
public final class BooleanAdapter extends StoneSerializer {
  public static final BooleanAdapter INSTANCE = new BooleanAdapter();

  @Override
  public Object deserialize(JsonParser reader) throws IOException, JsonParseException {
    Boolean result = reader.getValueAsBoolean();
    // Advances past the consumed value, so the caller's reader is left on the next token.
    reader.nextToken();
    return result;
  }

  @Override
  public void serialize(Object value, JsonGenerator writer) throws IOException {
    writer.writeBoolean((Boolean) value);
  }
}
