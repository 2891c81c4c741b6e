// Stand-in for play-services-wearable (not served at the release the code calls): the
// synthetic accessor type of the message client's listener removal. Callers pass null.
package unnamed;

public final class UnregisterAccessToken {
    private UnregisterAccessToken() {
    }
}
