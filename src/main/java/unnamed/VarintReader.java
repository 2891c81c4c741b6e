/*
 * Reads variable-length integers whose byte count is given by the highest set bit of the first
 * byte. read takes that first byte, derives the length, reads the other bytes into a reused 8-byte
 * buffer and joins them big endian with readValue. If reading the other bytes throws, position
 * stays 1, so the next call reuses the first byte already read.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjz;

import java.io.IOException;

public final class VarintReader {

    // Length marker bits of a varint's first byte; varints are big endian.
    public static final long[] LENGTH_MASKS = new long[]{
            0x80,
            0x40,
            0x20,
            0x10,
            0x08,
            0x04,
            0x02,
            0x01,
    };

    public final byte[] buffer = new byte[8];
    public int position;
    public int length;

    public static long readValue(byte[] buffer, int length, boolean removeMask) {
        long value = buffer[0] & 0xFF;
        if (removeMask) {
            // Clears the marker bit so only value bits remain: 0x81 with length 1 gives 1, and
            // 0x40 0x02 with length 2 gives 2.
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value <<= 8;
            value |= buffer[i] & 0xFF;
        }
        return value;
    }

    /**
     * Returns the position of the byte's highest set bit, counted from the top and starting at 1:
     * 0x81 gives 1, 0x1A gives 4, and 0 gives -1.
     */
    public static int lengthOfMask(int value) {
        // Length is index + 1.
        for (int i = 0; i < LENGTH_MASKS.length; i++) {
            if ((value & LENGTH_MASKS[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    public final long read(zzjz input, boolean canEof, boolean removeLengthMask, int maxLength)
            throws IOException, InterruptedException {
        if (position == 0) {
            // Returns -1 when zza reports that no first byte was read, which canEof allows.
            if (!input.zza(buffer, 0, 1, canEof)) {
                return -1;
            }
            // We already have the first byte.
            length = lengthOfMask(buffer[0] & 0xFF);
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            position = 1;
        }
        // A varint longer than maxLength returns -2 and resets position, so the next call starts a
        // new varint.
        if (length > maxLength) {
            position = 0;
            return -2;
        }

        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }

        position = 0;
        return readValue(buffer, length, removeLengthMask);
    }
}
