/*
 * Immutable pair of byte offsets, startByte and endByte; for 10 and 20, toString gives
 * DeleteSection{startByte=10, endByte=20}.
 */
package unnamed;

public final class DeleteSection {
  public final long startByte;
  public final long endByte;

  public DeleteSection(final long startByte, final long endByte) {
    this.startByte = startByte;
    this.endByte = endByte;
  }

  @Override
  public final String toString() {
    final StringBuilder builder0 = new StringBuilder();
    builder0.append("DeleteSection{startByte=");
    final long startByte = this.startByte;
    builder0.append(startByte);
    builder0.append(", endByte=");
    final long endByte = this.endByte;
    builder0.append(endByte);
    builder0.append('}');
    return builder0.toString();
  }
}
