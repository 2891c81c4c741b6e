/*
 * Holds two map field schemas: one for the full runtime, loaded by reflection, and a lite one that
 * is always built.
 */
package unnamed;

public final class SchemaHolder {
  /**
   * Null when the full-runtime class cannot be found or built, so callers must check it before
   * use.
   */
  public static final MapFieldSchema fullSchema = loadSchemaForFullRuntime();
  public static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

  // The full runtime class is absent in lite builds
  private static MapFieldSchema loadSchemaForFullRuntime() {
    try {
      return (MapFieldSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull")
                      .getDeclaredConstructor()
                      .newInstance();
    } catch (Exception e) {
      // Any failure to find or construct the class, caught as an Exception, ends up here.
      return null;
    }
  }
}
