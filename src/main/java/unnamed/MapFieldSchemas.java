package unnamed;

/**
 * Holds the full-runtime and lite {@link MapFieldSchema} instances.
 */
public final class MapFieldSchemas {
    /**
     * May be null at runtime; only liteSchema is always non-null.
     */
    public static final MapFieldSchema fullSchema =
            loadSchemaForFullRuntime();
    public static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

    /**
     * Loads the full-runtime schema by reflection, or returns null when it is unavailable.
     */
    private static MapFieldSchema loadSchemaForFullRuntime() {
        // Any reflection failure, not only a missing class, ends in null.
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
        }
        return null;
    }
}
