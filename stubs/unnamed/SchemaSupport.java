// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's SchemaUtil, under the name the app's copies give it, with only the
// values they read. The full protobuf runtime is absent, so its parts are null.
package unnamed;

public final class SchemaSupport {
    /** The full runtime's GeneratedMessage class. */
    public static final Class<?> generatedMessageClass = null;
    public static final UnknownFieldHandler<?, ?> fullUnknownFields = null;
    public static final UnknownFieldHandler<?, ?> fullUnknownFieldsNoExtensions = null;
    public static final UnknownFieldHandler<?, ?> liteUnknownFields = new UnknownFieldHandler<>();

    private SchemaSupport() {
    }
}
