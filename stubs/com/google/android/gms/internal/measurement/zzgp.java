// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzgp, the SDK's copy of protobuf's ByteString (an immutable byte sequence), with only what
// the app's copies call. Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class zzgp {
    /** The empty byte string. */
    public static final zzgp zza = new Literal(new byte[0]);

    /** A copy of size bytes from offset. */
    public static zzgp zza(byte[] bytes, int offset, int size) {
        return new Literal(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    /** The UTF-8 bytes of text. */
    public static zzgp zza(String text) {
        return new Literal(text.getBytes(Charset.forName("UTF-8")));
    }

    /** The byte at index. */
    public abstract byte zza(int index);

    /** The number of bytes. */
    public abstract int zza();

    /** A byte string over its own array. */
    private static final class Literal extends zzgp {
        private final byte[] bytes;

        Literal(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte zza(int index) {
            return bytes[index];
        }

        @Override
        public int zza() {
            return bytes.length;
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
