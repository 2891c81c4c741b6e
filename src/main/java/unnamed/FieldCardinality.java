/*
 * Lists four field shapes; VECTOR and PACKED_VECTOR pass true as the list flag.
 */
package unnamed;

public enum FieldCardinality {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    FieldCardinality(boolean isList) {
    }
}
