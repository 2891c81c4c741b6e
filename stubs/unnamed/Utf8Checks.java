// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: Utf8Checks, with the members they call. No ad ever
// loads.
package unnamed;

public class Utf8Checks {
    public static String decodeUtf8(byte[] buffer, int bufferPos, int zzbhu) {
        return null;
    }
}
