/*
 * Byte string over a window of the given array. Indexes are relative to offset, and size() is
 * length rather than the array's length. For example, offset 4 and length 3 over an 8-byte array
 * cover bytes 4 to 6.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

public final class SubByteString extends LiteralByteString {
    public final int offset;
    public final int length;

    public SubByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        // The start, the end (offset + length) and the array length go to zzelq.zzi before any
        // field is set.
        zzelq.zzi(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getOffsetIntoBytes() {
        return offset;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final byte zzgh(int index) {
        // zzgh passes the index and length to zzad before reading, while zzgi reads directly. Both
        // add offset, so index 2 with offset 4 reads bytes[6].
        zzelq.zzad(index, length);
        return bytes[offset + index];
    }

    @Override
    public final byte zzgi(int index) {
        return bytes[offset + index];
    }

    @Override
    public final void zzb(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        // sourceOffset counts from the window's start, so the copy begins at offset + sourceOffset
        // in the backing array.
        System.arraycopy(bytes, getOffsetIntoBytes() + sourceOffset, target, targetOffset, numberToCopy);
    }
}
