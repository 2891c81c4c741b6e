/*
 * Holds the two extension handlers that are set up when the class loads: a lite one always created
 * directly, and a full one looked up by reflection.
 */
package unnamed;

public final class ProtoExtensions {
    // Null when the full runtime class cannot be loaded.
    public static final ExtensionHandler<?> fullSchema;
    public static final ExtensionHandler<?> liteSchema;

    static {
        liteSchema = new LiteExtensionHandler();
        ExtensionHandler<?> instance;
        try {
            // Any failure here, from a missing class to a constructor that throws, is caught
            // below.
            instance = (ExtensionHandler<?>)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception ex) {
            instance = null;
        }
        fullSchema = instance;
    }
}
