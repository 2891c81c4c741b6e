// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzelq, the SDK's copy of protobuf's ByteString (an immutable
// byte sequence), with only what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class zzelq {
    /** The empty byte string. */
    public static final zzelq zzipc = new Literal(new byte[0]);

    /** A copy of size bytes from offset. */
    public static zzelq zzi(byte[] bytes, int offset, int size) {
        return new Literal(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    /** The UTF-8 bytes of text. */
    public static zzelq zzhz(String text) {
        return new Literal(text.getBytes(Charset.forName("UTF-8")));
    }

    /** The number of bytes. */
    public abstract int size();

    /** The byte at index. */
    public abstract byte zzgh(int index);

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
