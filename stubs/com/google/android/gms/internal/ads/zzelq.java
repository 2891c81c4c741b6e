// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzelq, the SDK's copy of protobuf's ByteString (an immutable
// byte sequence), with only what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.NoSuchElementException;

public abstract class zzelq implements Iterable<Byte> {
    /** The empty byte string. */
    public static final zzelq zzipc = new Literal(new byte[0]);

    /** A copy of size bytes from offset. */
    public static zzelq zzi(byte[] bytes, int offset, int size) {
        return new Literal(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    /** A copy of the bytes. */
    public static zzelq zzt(byte[] bytes) {
        return zzi(bytes, 0, bytes.length);
    }

    /** A byte string over the array itself, which the caller no longer changes. */
    public static zzelq zzu(byte[] bytes) {
        return new Literal(bytes);
    }

    /** The UTF-8 bytes of text. */
    public static zzelq zzhz(String text) {
        return new Literal(text.getBytes(Charset.forName("UTF-8")));
    }

    /** The byte as an unsigned value. */
    public static int zzc(byte b) {
        return b & 0xff;
    }

    /** Checks that index is within a sequence of the given size. */
    public static void zzad(int index, int size) {
        if (((size - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + size);
        }
    }

    /** Checks the range [start, end) of a sequence of the given size; returns its length. */
    public static int zzi(int start, int end, int size) {
        final int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Beginning index: " + start + ", end index: " + end
                    + ", length: " + size);
        }
        return length;
    }

    /** The number of bytes. */
    public abstract int size();

    /** The byte at index, checked. */
    public abstract byte zzgh(int index);

    /** The byte at index, unchecked. */
    public byte zzgi(int index) {
        return zzgh(index);
    }

    /** Copies numberToCopy bytes from sourceOffset into target at targetOffset, unchecked. */
    public void zzb(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        for (int i = 0; i < numberToCopy; i++) {
            target[targetOffset + i] = zzgi(sourceOffset + i);
        }
    }

    /** Copies numberToCopy bytes from sourceOffset into target at targetOffset. */
    public final void zza(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        zzi(sourceOffset, sourceOffset + numberToCopy, size());
        zzi(targetOffset, targetOffset + numberToCopy, target.length);
        if (numberToCopy > 0) {
            zzb(target, sourceOffset, targetOffset, numberToCopy);
        }
    }

    /** Whether the byte string is a leaf, not a tree of pieces. */
    public boolean zzbhm() {
        return true;
    }

    /** The depth of the tree of pieces; 0 for a leaf. */
    public int zzbhl() {
        return 0;
    }

    /** A copy of the bytes. */
    public final byte[] toByteArray() {
        final byte[] copy = new byte[size()];
        zzb(copy, 0, 0, copy.length);
        return copy;
    }

    /** Iterates over the bytes. */
    @Override
    public zzelv iterator() {
        return new zzelv() {
            private int position = 0;

            @Override
            public boolean hasNext() {
                return position < size();
            }

            @Override
            public byte nextByte() {
                if (position >= size()) {
                    throw new NoSuchElementException();
                }
                return zzgi(position++);
            }

            @Override
            public Byte next() {
                return nextByte();
            }
        };
    }

    /** A byte string over its own array. */
    private static final class Literal extends zzelq {
        private final byte[] bytes;

        Literal(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int size() {
            return bytes.length;
        }

        @Override
        public byte zzgh(int index) {
            return bytes[index];
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Literal && Arrays.equals(bytes, ((Literal) o).bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }
    }
}
