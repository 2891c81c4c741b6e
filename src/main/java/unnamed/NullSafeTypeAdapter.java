package unnamed;

/**
 * Handles JSON null itself, so the delegate never sees null in either direction.
 */
public class NullSafeTypeAdapter extends JsonTypeAdapter {
    public final JsonTypeAdapter delegate;

    public NullSafeTypeAdapter(JsonTypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(final JsonReader jr) {
        if (jr.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader advances past it.
            jr.nextNull();
            return null;
        }
        return delegate.read(jr);
    }

    @Override
    public void write(final JsonWriter jw, final Object value) {
        if (value == null) {
            jw.nullValue();
        } else {
            delegate.write(jw, value);
        }
    }
}
