/*
 * Marker interface whose single shared instance, EMPTY, adds no members.
 */
package unnamed;

public interface EmptyMarker {

    EmptyMarker EMPTY = new EmptyMarker() {};

}
