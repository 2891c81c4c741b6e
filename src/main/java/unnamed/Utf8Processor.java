/*
 * Abstract UTF-8 operations for subclasses: decoding a byte range, which can throw zzij, encoding,
 * and a state-carrying partial check.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzij;

public abstract class Utf8Processor {
    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzij;

    public abstract int encodeUtf8(CharSequence sequence, byte[] bytes, int offset, int length);

    public abstract int validatePartial(int state, byte[] bytes, int index, int limit);
}
