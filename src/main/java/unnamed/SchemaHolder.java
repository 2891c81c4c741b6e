package unnamed;

public final class SchemaHolder {
  /**
   * Null when the full runtime class cannot be loaded or constructed, so users must check for
   * null.
   */
  public static final MapSchemaOps fullSchema = loadSchemaForFullRuntime();
  public static final MapSchemaOps liteSchema = new LiteMapSchemaOps();

  // The full runtime class is absent in lite builds
  private static MapSchemaOps loadSchemaForFullRuntime() {
    try {
      return (MapSchemaOps) Class.forName("com.google.protobuf.MapFieldSchemaFull")
                      .getDeclaredConstructor()
                      .newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
