// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// synthetic accessor type of the SDK's copy of protobuf's SmallSortedMap. Callers pass null.
package unnamed;

public final class ListOptions {
    private ListOptions() {
    }
}
