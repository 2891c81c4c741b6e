/*
 * Wraps a Gson TypeAdapter so nulls never reach the delegate: read consumes a JSON null token and
 * returns null, write emits a JSON null for a null value, and every other value goes to the
 * delegate.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(final JsonReader jr) throws IOException {
        if (jr.peek() == JsonToken.NULL) {
            // The null token must be consumed here; returning without it would leave the reader
            // still positioned on the null.
            jr.nextNull();
            return null;
        }
        return delegate.read(jr);
    }

    @Override
    public void write(final JsonWriter jw, final Object value) throws IOException {
        if (value == null) {
            jw.nullValue();
        } else {
            delegate.write(jw, value);
        }
    }
}
