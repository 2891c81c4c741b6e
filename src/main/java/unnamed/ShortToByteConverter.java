package unnamed;

/**
 * Converts 16-bit shorts to 8-bit bytes. The bytes will be scaled so that full -32768 - 32767 range is converted to unsigned 0-255.
 */
public class ShortToByteConverter {

    public final byte[] bytes;

    public ShortToByteConverter(final int size) {
        bytes = new byte[size];
    }

    public byte[] convertToBytes(final short[] input, final int shortsRead) {
        for (int i = 0; i < shortsRead; i++) {
            // Offsets to 0..65535 and keeps the high byte. For example, -32768 gives 0, 0 gives
            // 128 and 32767 gives 255.
            bytes[i] = (byte) (((input[i] + 32768) >>> 8) & 0xFF);
        }

        // The same array is returned on every call. Entries at or beyond shortsRead keep values
        // from earlier calls.
        return bytes;
    }
}
