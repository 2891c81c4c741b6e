package unnamed;

/**
 * The states Utf8Codec and Utf8Coder return for a range that ends inside a character, so that
 * checking can go on with the next range: the lead byte in the low 8 bits, the first trail byte
 * inverted in bits 8-15 and the second trail byte in bits 16-23. -1 means the bytes seen so far
 * are already malformed.
 */
public final class Utf8Util {
    private Utf8Util() {
    }

    public static int incompleteOneByte(int leadByte) {
        return leadByte > (byte) 0xF4 ? -1 : leadByte;
    }

    public static int incompleteTwoBytes(int leadByte, int trailByte1) {
        return (leadByte > (byte) 0xF4 || trailByte1 > (byte) 0xBF) ? -1 : leadByte ^ (trailByte1 << 8);
    }

    public static int incompleteThreeBytes(int leadByte, int trailByte1, int trailByte2) {
        return (leadByte > (byte) 0xF4 || trailByte1 > (byte) 0xBF || trailByte2 > (byte) 0xBF)
                ? -1 : leadByte ^ (trailByte1 << 8) ^ (trailByte2 << 16);
    }

    /**
     * The state for a range whose last character starts at index - 1 and runs past limit.
     */
    public static int incompleteTail(byte[] bytes, int index, int limit) {
        final int leadByte = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return incompleteOneByte(leadByte);
            case 1:
                return incompleteTwoBytes(leadByte, bytes[index]);
            case 2:
                return incompleteThreeBytes(leadByte, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }
}
