/*
 * Field layouts, each flagged as list-like (VECTOR, PACKED_VECTOR) or not.
 */
package unnamed;

public enum FieldKind {
  SCALAR(false),

  VECTOR(true),

  PACKED_VECTOR(true),

  MAP(false);

  FieldKind(boolean isList) {
  }
}
