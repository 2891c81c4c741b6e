/*
 * Pairs a fixed index and EncoderListener with a mutable cursor that starts at zero.
 */
package unnamed;

public class SlotInfo {
    public final int index;
    public final EncoderListener descriptor;
    public int cursor;

    public SlotInfo(int index, EncoderListener descriptor) {
        this.index = index;
        this.descriptor = descriptor;
    }
}
