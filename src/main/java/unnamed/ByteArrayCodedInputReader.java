/*
 * Decodes protobuf wire-format values from a slice of a byte array, advancing bufferPos past each
 * value read. Varints take a fast path that indexes the array unchecked when at least ten bytes
 * remain; otherwise they go through zzbig, which bounds-checks every byte through readRawByte.
 * Nested reads are bounded by zzgn, which shrinks bufferSize to a new limit and returns the old
 * one, and by zzgo, which must later be given that value to restore it.
 * recomputeBufferSizeAfterLimit keeps bufferSize and bufferSizeAfterLimit consistent across both.
 * Checked errors are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemb;
import com.google.android.gms.internal.ads.zzenc;
import com.google.android.gms.internal.ads.zzenn;

import java.util.Arrays;

/**
 * Reads protobuf-encoded values from a byte array.
 */
public final class ByteArrayCodedInputReader extends zzemb {
    /**
     * Bytes beyond currentLimit that are cut off bufferSize while a limit applies;
     * recomputeBufferSizeAfterLimit adds them back before applying the next limit.
     */
    public int bufferSizeAfterLimit;
    /**
     * Tag most recently read by zzbhr, or 0 at the end of input; zzgl compares against it.
     */
    public int lastTag;
    /**
     * Limit measured from bufferStart, on the same base as zzbii; Integer.MAX_VALUE means no
     * limit, so nothing is cut off bufferSize.
     */
    public int currentLimit = Integer.MAX_VALUE;
    public final byte[] buffer;
    /**
     * Exclusive end index into buffer, lowered to the current limit while one applies; for offset
     * 4 and length 10 it starts at 14.
     */
    public int bufferSize;
    public int bufferPos;
    public int bufferStart;

    /**
     * bufferStart and bufferPos both begin at offset, and bufferSize is offset plus length; the
     * base class is given null.
     */
    public ByteArrayCodedInputReader(byte[] source, int offset, int length, boolean flag, CodedReaderAccess input) {
        super(null);
        buffer = source;
        bufferSize = length + offset;
        bufferPos = offset;
        bufferStart = offset;
    }

    /**
     * Decodes a varint into an int. The fast path needs nine more bytes after the first so it can
     * index buffer without bounds checks. Otherwise, or on an overlong encoding, it falls back to
     * zzbig and casts its long result down to int.
     */
    public final int readRawVarint32() {
        int i;
        int bufferPos = this.bufferPos;
        int i2 = this.bufferSize;
        if (i2 != bufferPos) {
            byte[] bArr = this.buffer;
            int i3 = bufferPos + 1;
            byte b = bArr[bufferPos];
            // A non-negative first byte has no continuation bit and is the whole value.
            if (b >= 0) {
                this.bufferPos = i3;
                return b;
            } else if (i2 - i3 >= 9) {
                int i4 = i3 + 1;
                // Bytes are sign-extended, so after each XOR the sign of the running value flips
                // whenever the new byte has its continuation bit set; the sign that marks a final
                // byte stops decoding, and the constant kept in i then cancels the continuation
                // bits and sign extension of the bytes read. For bytes AC 02: -84 ^ 256 is
                // negative, and XOR with -128 gives 300.
                int i5 = b ^ (bArr[i3] << 7);
                if (i5 < 0) {
                    i = -128;
                } else {
                    int i6 = i4 + 1;
                    i5 ^= bArr[i4] << 14;
                    if (i5 >= 0) {
                        i = 16256;
                        i4 = i6;
                    } else {
                        i4 = i6 + 1;
                        i5 ^= bArr[i6] << 21;
                        if (i5 < 0) {
                            i = -2080896;
                        } else {
                            byte b2 = bArr[i4++];
                            i5 ^= b2 << 28;
                            i = 266354560;
                            // The upper bits are discarded; five more continuation bytes fall back to the slow path
                            if (b2 < 0
                                    && bArr[i4++] < (byte) 0
                                    && bArr[i4++] < (byte) 0
                                    && bArr[i4++] < (byte) 0
                                    && bArr[i4++] < (byte) 0
                                    && bArr[i4++] < (byte) 0) {
                                // this.bufferPos has not been stored yet, so zzbig re-reads the
                                // whole varint from its first byte.
                                return (int) zzbig();
                            }
                        }
                    }
                }
                // The position is committed only after a complete fast-path decode.
                this.bufferPos = i4;
                return i5 ^ i;
            }
        }
        return (int) zzbig();
    }

    /**
     * Same scheme as readRawVarint32 but keeps all 64 bits. If the ninth byte and then the tenth
     * byte both carry a continuation bit, zzbig re-reads from the unchanged position and throws
     * once all ten bytes continue.
     */
    public final long readRawVarint64() {
        long j;
        int bufferPos = this.bufferPos;
        int i = this.bufferSize;
        if (i != bufferPos) {
            byte[] bArr = this.buffer;
            int i2 = bufferPos + 1;
            byte b = bArr[bufferPos];
            if (b >= (byte) 0) {
                this.bufferPos = i2;
                return (long) b;
            } else if (i - i2 >= 9) {
                bufferPos = i2 + 1;
                int i3 = b ^ (bArr[i2] << 7);
                if (i3 < 0) {
                    j = (long) (i3 ^ -128);
                } else if ((i3 ^= bArr[bufferPos++] << 14) >= 0) {
                    j = (long) (i3 ^ 16256);
                } else if ((i3 ^= bArr[bufferPos++] << 21) < 0) {
                    j = (long) (i3 ^ -2080896);
                } else if ((j = (long) i3 ^ (((long) bArr[bufferPos++]) << 28)) >= 0L) {
                    j ^= 266354560L;
                } else if ((j ^= ((long) bArr[bufferPos++]) << 35) < 0L) {
                    j ^= -34093383808L;
                } else if ((j ^= ((long) bArr[bufferPos++]) << 42) >= 0L) {
                    j ^= 4363953127296L;
                } else if ((j ^= ((long) bArr[bufferPos++]) << 49) < 0L) {
                    j ^= -558586000294016L;
                } else {
                    j = ((((long) bArr[bufferPos++]) << 56) ^ j) ^ 71499008037633920L;
                    if (j < 0L && bArr[bufferPos++] < 0L) {
                        return zzbig();
                    }
                }
                this.bufferPos = bufferPos;
                return j;
            }
        }
        return zzbig();
    }

    /**
     * Reads four bytes least significant first; bytes 01 02 00 00 give 513. With fewer than four
     * bytes left before bufferSize it throws without moving bufferPos.
     */
    public final int readRawLittleEndian32() {
        try {
            int i = this.bufferPos;
            if (this.bufferSize - i < 4) {
                throw zzenn.zzbjz();
            }
            byte[] bArr = this.buffer;
            this.bufferPos = i + 4;
            return ((bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16)) | ((bArr[i + 3] & 255) << 24);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Eight-byte counterpart of readRawLittleEndian32, with each byte widened to long before
     * shifting so shifts of 32 and above keep their bits.
     */
    public final long readRawLittleEndian64() {
        try {
            int i = this.bufferPos;
            if (this.bufferSize - i < 8) {
                throw zzenn.zzbjz();
            }
            byte[] bArr = this.buffer;
            this.bufferPos = i + 8;
            return (bArr[i] & 255L)
                    | ((bArr[i + 1] & 255L) << 8)
                    | ((bArr[i + 2] & 255L) << 16)
                    | ((bArr[i + 3] & 255L) << 24)
                    | ((bArr[i + 4] & 255L) << 32)
                    | ((bArr[i + 5] & 255L) << 40)
                    | ((bArr[i + 6] & 255L) << 48)
                    | ((bArr[i + 7] & 255L) << 56);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Restores the bytes hidden by the previous limit first, then hides whatever lies beyond
     * currentLimit. With bufferStart 0, 100 bytes and currentLimit 30, bufferSizeAfterLimit
     * becomes 70 and bufferSize 30; with no limit in reach, bufferSizeAfterLimit becomes 0.
     */
    public final void recomputeBufferSizeAfterLimit() {
        this.bufferSize += this.bufferSizeAfterLimit;
        int i = this.bufferSize - this.bufferStart;
        if (i > this.currentLimit) {
            this.bufferSizeAfterLimit = i - this.currentLimit;
            this.bufferSize -= this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    /**
     * Bounds-checked single-byte read used by the slow paths; reaching bufferSize, and so the
     * current limit, throws zzbjz's exception.
     */
    public final byte readRawByte() throws zzenn {
        int i = this.bufferPos;
        if (i == this.bufferSize) {
            throw zzenn.zzbjz();
        }
        byte[] bArr = this.buffer;
        this.bufferPos = i + 1;
        return bArr[i];
    }

    /**
     * Negative counts and counts beyond the bytes left before bufferSize throw different
     * exceptions, and bufferPos moves only on success.
     */
    public final void skipRawBytes(int i) throws zzenn {
        if (i < 0 || i > this.bufferSize - this.bufferPos) {
            if (i < 0) {
                throw zzenn.zzbka();
            }
            throw zzenn.zzbjz();
        }
        this.bufferPos += i;
    }

    @Override
    public final double readDouble() {
        // Reinterprets the eight little-endian bytes as the bits of a double.
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public final float readFloat() {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    /**
     * Reads a varint length, then that many UTF-8 bytes. Length 0 yields an empty string without
     * touching the buffer. A negative length throws zzbka's exception, and one larger than the
     * bytes left throws zzbjz's.
     */
    @Override
    public final String readString() {
        try {
            int zzbhu = readRawVarint32();
            String str;
            if (zzbhu > 0 && zzbhu <= this.bufferSize - this.bufferPos) {
                str = new String(this.buffer, this.bufferPos, zzbhu, zzenc.UTF_8);
                this.bufferPos += zzbhu;
            } else if (zzbhu == 0) {
                str = "";
            } else if (zzbhu < 0) {
                throw zzenn.zzbka();
            } else {
                throw zzenn.zzbjz();
            }
            return str;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads the next field tag. At the end of input, or of the current limit, it records and
     * returns 0. A tag whose field number (the bits above the low three) is 0 throws.
     */
    @Override
    public final int zzbhr() {
        try {
            if (zzbih()) {
                this.lastTag = 0;
                return 0;
            }
            this.lastTag = readRawVarint32();
            if ((this.lastTag >>> 3) != 0) {
                return this.lastTag;
            }
            throw zzenn.zzbkc();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final long zzbhs() {
        return readRawVarint64();
    }

    @Override
    public final long zzbht() {
        return readRawVarint64();
    }

    @Override
    public final int zzbhu() {
        return readRawVarint32();
    }

    @Override
    public final long zzbhv() {
        return readRawLittleEndian64();
    }

    @Override
    public final int zzbhw() {
        return readRawLittleEndian32();
    }

    @Override
    public final boolean zzbhx() {
        // Any non-zero varint reads as true.
        return readRawVarint64() != 0;
    }

    /**
     * Same length handling as readString, but the bytes are decoded through Utf8Checks.decodeUtf8
     * instead of the String constructor.
     */
    @Override
    public final String zzbhy() {
        try {
            int zzbhu = readRawVarint32();
            String e;
            if (zzbhu > 0 && zzbhu <= this.bufferSize - this.bufferPos) {
                e = Utf8Checks.decodeUtf8(this.buffer, this.bufferPos, zzbhu);
                this.bufferPos += zzbhu;
                return e;
            } else if (zzbhu == 0) {
                return "";
            } else {
                if (zzbhu <= 0) {
                    throw zzenn.zzbka();
                }
                throw zzenn.zzbjz();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Length-prefixed bytes returned as a zzelq built over the buffer slice; length 0 returns the
     * shared zzelq.zzipc, and negative or oversized lengths throw as in readString.
     */
    @Override
    public final zzelq zzbhz() {
        try {
            int zzbhu = readRawVarint32();
            byte[] toByteArray;
            if (zzbhu > 0 && zzbhu <= this.bufferSize - this.bufferPos) {
                zzelq zzi = zzelq.zzi(this.buffer, this.bufferPos, zzbhu);
                this.bufferPos += zzbhu;
                return zzi;
            } else if (zzbhu == 0) {
                return zzelq.zzipc;
            } else {
                if (zzbhu > 0 && zzbhu <= this.bufferSize - this.bufferPos) {
                    int i = this.bufferPos;
                    this.bufferPos += zzbhu;
                    toByteArray = Arrays.copyOfRange(this.buffer, i, this.bufferPos);
                } else if (zzbhu <= 0) {
                    if (zzbhu == 0) {
                        toByteArray = zzenc.zzipi;
                    } else {
                        throw zzenn.zzbka();
                    }
                } else {
                    throw zzenn.zzbjz();
                }
                return zzelq.zzu(toByteArray);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int zzbia() {
        return readRawVarint32();
    }

    @Override
    public final int zzbib() {
        return readRawVarint32();
    }

    @Override
    public final int zzbic() {
        return readRawLittleEndian32();
    }

    @Override
    public final long zzbid() {
        return readRawLittleEndian64();
    }

    @Override
    public final int zzbie() {
        return zzemb.zzgp(readRawVarint32());
    }

    @Override
    public final long zzbif() {
        return zzemb.zzfh(readRawVarint64());
    }

    /**
     * Byte-by-byte varint decode through readRawByte, so every byte is bounds-checked. Shifts of
     * 0, 7 and so on up to 63 allow ten bytes, and a tenth byte that still has its continuation
     * bit throws zzbkb's exception.
     */
    @Override
    public final long zzbig() {
        try {
            long j = 0;
            for (int i = 0; i < 64; i += 7) {
                byte b = readRawByte();
                j |= ((long) (b & 127)) << i;
                if ((b & 128) == 0) {
                    return j;
                }
            }
            throw zzenn.zzbkb();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean zzbih() {
        // True at bufferSize, which equals the current limit while one is set, so reads of a
        // nested message end there too.
        return this.bufferPos == this.bufferSize;
    }

    @Override
    public final int zzbii() {
        // Position relative to bufferStart, the same base that currentLimit and zzgn use.
        return this.bufferPos - this.bufferStart;
    }

    /**
     * Requires the last tag read to equal the expected one; zzgm uses this to confirm a group's
     * end tag.
     */
    @Override
    public final void zzgl(int i) {
        try {
            if (this.lastTag != i) {
                throw zzenn.zzbkd();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Skips one field whose tag is given, switching on the wire type in the low three bits. It
     * returns false only for an end-group tag, so an enclosing group skip can stop.
     */
    @Override
    public final boolean zzgm(int i) throws zzenn {
        switch (i & 7) {
            case 0:
                int i2;
                // With ten bytes available it scans the array directly; otherwise it goes through
                // readRawByte, so the end of input throws. Either way, a varint longer than ten
                // bytes throws.
                if (this.bufferSize - this.bufferPos >= 10) {
                    for (i2 = 0; i2 < 10; i2++) {
                        if (this.buffer[this.bufferPos++] >= (byte) 0) {
                            return true;
                        }
                    }
                    throw zzenn.zzbkb();
                }
                for (i2 = 0; i2 < 10; i2++) {
                    if (readRawByte() >= (byte) 0) {
                        return true;
                    }
                }
                throw zzenn.zzbkb();
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                // Skips nested fields until input ends or an end-group tag makes zzgm return
                // false, then requires lastTag to be the end tag for the same field number; for
                // tag 11 (field 1, wire type 3) that is 12.
                do {
                    i2 = zzbhr();
                    if (i2 == 0) {
                        break;
                    }
                } while (zzgm(i2));
                zzgl(((i >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw zzenn.zzbke();
        }
    }

    /**
     * Sets a limit i bytes past the current position and returns the previous limit, which the
     * caller must later pass to zzgo. At position 5 with i of 20 the new limit is 25. A negative
     * i, or a limit beyond the enclosing one, throws and leaves the limit unchanged.
     */
    @Override
    public final int zzgn(int i) {
        try {
            if (i < 0) {
                throw zzenn.zzbka();
            }
            i += zzbii();
            int i2 = this.currentLimit;
            if (i > i2) {
                throw zzenn.zzbjz();
            }
            this.currentLimit = i;
            recomputeBufferSizeAfterLimit();
            return i2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Restores a limit returned by zzgn; bufferSize is recomputed from the saved excess, so bytes
     * hidden by the inner limit become readable again.
     */
    @Override
    public final void zzgo(int i) {
        this.currentLimit = i;
        recomputeBufferSizeAfterLimit();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
