// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: UnsafeMemory, with the members they call. No ad
// ever loads.
package unnamed;

public class UnsafeMemory {
    public static byte getByte(byte[] bytes, long position) {
        return 0;
    }

    public static byte getByte(byte[] bytes, int index) {
        return 0;
    }

    public static Object getObject(Object object, long offset) {
        return null;
    }

    public static void putObject(Object object, long offset, Object value) {
    }

    public static void putByte(byte[] bytes, long position, byte ch) {
    }
}
