/*
 * Holds one shared anonymous EmptyHolder instance, EMPTY, and an empty Marker interface.
 */
package unnamed;

public abstract class EmptyHolder {

    public interface Marker {
    }

    public static final EmptyHolder EMPTY = new EmptyHolder() {
    };
}
