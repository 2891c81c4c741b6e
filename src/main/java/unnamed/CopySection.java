/*
 * Immutable pair of byte positions marking where one section starts and ends.
 */
package unnamed;

public final class CopySection {
    public final long startByte;
    public final long endByte;

    public CopySection(long resumeFrom, long endPoint) {
        this.startByte = resumeFrom;
        this.endByte = endPoint;
    }

    @Override
    public String toString() {
        // Formats as, for example, CopySection{startByte=0, endByte=1023}.
        return StringHelper.newBuilderOne("CopySection{startByte=").append(startByte).append(", endByte=").append(endByte).append('}').toString();
    }
}
