/*
 * Serializes a plain string as a JSON string token and reads one back, with a single shared
 * INSTANCE.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class StringTypeAdapter extends StoneSerializer {
  public static final StringTypeAdapter INSTANCE = new StringTypeAdapter();

  @Override public Object deserialize(JsonParser in) throws IOException, JsonParseException {
    // Reads the value with getStringValue, then calls nextToken on the input before returning.
    String value = getStringValue(in);
    // Callers are left positioned on the token after the string, ready to read the next value.
    in.nextToken();
    return value;
  }

  @Override public void serialize(Object value, JsonGenerator out) throws IOException {
    // A non-String value fails the cast with ClassCastException before anything is written.
    out.writeString((String) value);
  }
}
