package unnamed;

import java.io.IOException;

public final class StringTypeAdapter extends by0 {
  public static final StringTypeAdapter INSTANCE = new StringTypeAdapter();

  @Override public Object a(d21 in) throws c21 {
    // Reads the value with f, then calls N on the input before returning.
    String value = f(in);
    in.N();
    return value;
  }

  @Override public void h(Object value, a21 out) throws IOException {
    out.W((String) value);
  }
}
