package unnamed;

/** Reads and writes Boolean values. */
public final class BooleanAdapter extends by0 {
  /**
   * Has no state, so one shared instance serves every caller.
   */
  public static final BooleanAdapter INSTANCE = new BooleanAdapter();

  @Override
  public Object a(d21 reader) throws c21 {
    Boolean result = reader.e();
    reader.N();
    return result;
  }

  @Override
  public void h(Object value, a21 writer) {
    writer.e((Boolean) value);
  }
}
