// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: wq2, with the members they call. No ad ever loads.
package unnamed;

public class wq2 {
    public static Class<?> a;
    public static WireFieldMerger fullUnknownFieldSchema;
    public static WireFieldMerger fullUnknownFieldSchemaWithoutExtensions;
    public static Class<?> generatedMessageClass;
    public static WireFieldMerger liteUnknownFieldSchema;

    public static void f(cp2 extensionSchema, Object message, Object other) {
    }
}
