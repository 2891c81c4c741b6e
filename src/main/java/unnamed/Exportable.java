/*
 * Pairs a path string with an item of a CloudFile type.
 */
package unnamed;

public interface Exportable<I extends CloudFile<I>> {
    String getPath();

    I getItem();
}
