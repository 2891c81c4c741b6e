package unnamed;

import java.io.IOException;

public final class NullableAdapter<T> extends ValueAdapter<T> {

  public final ValueAdapter<T> delegate;

  public NullableAdapter(ValueAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T read(TokenReader reader) throws ReadException {
    if (reader.currentToken() == TokenType.VALUE_NULL) {
      // Consumes the null token so the reader ends up past it.
      reader.nextToken();
      return null;
    } else {
      return delegate.read(reader);
    }
  }

  @Override
  public void write(T value, TokenWriter writer) throws IOException {
    // Nulls never reach the delegate in either direction.
    if (value == null) {
      writer.writeNull();
    } else {
      delegate.write(value, writer);
    }
  }
}
