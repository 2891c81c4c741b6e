package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Serializer wrapper that adds JSON null handling around a delegate. Null values are written and
 * read as JSON null, and all other values go to the delegate.
 */
public final class NullableAdapter<T> extends StoneSerializer<T> {

  public final StoneSerializer<T> delegate;

  public NullableAdapter(StoneSerializer<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T deserialize(JsonParser reader) throws IOException, JsonParseException {
    if (reader.currentToken() == JsonToken.VALUE_NULL) {
      // The null token is consumed so that the next read starts after it.
      reader.nextToken();
      return null;
    } else {
      return delegate.deserialize(reader);
    }
  }

  @Override
  public void serialize(T value, JsonGenerator writer) throws IOException {
    if (value == null) {
      writer.writeNull();
    } else {
      delegate.serialize(value, writer);
    }
  }
}
