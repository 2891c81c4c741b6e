/*
 * A plain mutable holder pairing a label with an index, without any validation.
 */
package unnamed;

public final class IndexedLabel {
    public String label;
    public int index;
}
