/*
 * Implements the byte-array side of Utf8Encoder with UnsafeMemory reads and writes. encodePartial
 * checks a byte range for well-formed UTF-8 and can resume a sequence cut off in an earlier chunk,
 * returning 0 when the range ends cleanly, -1 when it is malformed, or a nonzero state for an
 * unfinished sequence. encodeChars writes chars as UTF-8 into a bounded window, and decodeToString
 * turns bytes back into a String. Bytes are compared as signed values, so -65 is 0xBF, the highest
 * continuation byte, -32 is 0xE0 and -16 is 0xF0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenn;

public final class Utf8Coder extends Utf8Encoder {
    @Override // unnamed.Utf8Encoder
    public final int encodePartial(int state, byte[] bytes, int index, int limit) {
        // OR-ing the three values is negative exactly when one of them is negative, so one test
        // covers a negative index, a negative limit and a limit past the array end.
        if ((index | limit | (bytes.length - limit)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(limit)));
        }
        long offset = index;
        long end = limit;
        // A nonzero state means an earlier chunk ended inside a multi-byte sequence; its lead byte
        // sits in the low eight bits, and the bytes still missing are checked before normal
        // scanning starts.
        if (state != 0) {
            if (offset >= end) {
                return state;
            }
            byte first = (byte) state;
            if (first < -32) {
                // Leads below 0xC2 (-62) are rejected, since C0 and C1 only give overlong forms.
                if (first < -62) {
                    return -1;
                }
                if (UnsafeMemory.getByte(bytes, offset++) > -65) {
                    return -1;
                }
            } else if (first < -16) {
                // The second byte is taken from the state when present; when that is zero it is
                // read here, and if the chunk ends right after it the state is rebuilt to include
                // it.
                byte second = (byte) (~(state >> 8));
                if (second == 0) {
                    second = UnsafeMemory.getByte(bytes, offset++);
                    if (offset >= end) {
                        return ArrayEncoder.stateForTwoBytes(first, second);
                    }
                }
                // Besides being a continuation byte, the second byte must be at least 0xA0 after
                // E0 to rule out overlong forms and below 0xA0 after ED to rule out surrogate code
                // points.
                if (second > -65 || (first == -32 && second < -96) || (first == -19 && second >= -96)) {
                    return -1;
                }
                if (UnsafeMemory.getByte(bytes, offset++) > -65) {
                    return -1;
                }
            } else {
                // Four-byte leads resume the same way, with the third byte also taken from the
                // state or read here.
                int second = (byte) (~(state >> 8));
                byte third;
                if (second == 0) {
                    second = UnsafeMemory.getByte(bytes, offset++);
                    if (offset >= end) {
                        return ArrayEncoder.stateForTwoBytes(first, second);
                    }
                    third = 0;
                } else {
                    third = (byte) (state >> 16);
                }
                if (third == 0) {
                    third = UnsafeMemory.getByte(bytes, offset++);
                    if (offset >= end) {
                        return ArrayEncoder.stateForThreeBytes(first, second, third);
                    }
                }
                if (second > -65) {
                    return -1;
                }
                // Adding 112 and putting the lead in the top bits lets one shift test reject
                // four-byte sequences that are overlong or above U+10FFFF, the same test the main
                // loop uses.
                second += 112;
                if ((second + (first << 28)) >> 30 != 0 || third > -65) {
                    return -1;
                }
                if (UnsafeMemory.getByte(bytes, offset++) > -65) {
                    return -1;
                }
            }
        }
        int remaining = (int) (end - offset);
        int asciiCount;
        // The ASCII prescan is only tried for at least 16 remaining bytes; shorter ranges go
        // straight to the general loop, which handles ASCII too.
        if (remaining >= 16) {
            // Skip a leading run of ASCII bytes
            asciiCount = 0;
            long position = offset;
            while (true) {
                if (asciiCount >= remaining) {
                    asciiCount = remaining;
                    break;
                }
                if (UnsafeMemory.getByte(bytes, position++) < 0) {
                    break;
                }
                asciiCount++;
            }
        } else {
            asciiCount = 0;
        }
        int left = remaining - asciiCount;
        long position = offset + asciiCount;
        while (true) {
            byte lead = 0;
            // Consumes ASCII bytes; the loop stops on the first negative byte without counting it,
            // so left still includes that lead byte until the decrement below.
            while (left > 0) {
                lead = UnsafeMemory.getByte(bytes, position++);
                if (lead < 0) {
                    break;
                }
                left--;
            }
            if (left == 0) {
                return 0;
            }
            left--;
            if (lead < -32) {
                if (left == 0) {
                    // A two-byte lead at the very end is returned on its own as the state to
                    // resume from.
                    return lead;
                }
                left--;
                // Continuation bytes and the overlong leads C0 and C1 are all below -62, so a
                // stray continuation byte is rejected here too.
                if (lead >= -62) {
                    if (UnsafeMemory.getByte(bytes, position++) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            if (lead < -16) {
                if (left < 2) {
                    // Too few bytes remain for the whole sequence, so trailingBytes packs what
                    // there is into a state.
                    return trailingBytes(bytes, lead, position, left);
                }
                left -= 2;
                byte second = UnsafeMemory.getByte(bytes, position++);
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                    if (UnsafeMemory.getByte(bytes, position++) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            if (left < 3) {
                return trailingBytes(bytes, lead, position, left);
            }
            left -= 3;
            int second = UnsafeMemory.getByte(bytes, position++);
            if (second > -65) {
                return -1;
            }
            second += 112;
            if ((second + (lead << 28)) >> 30 != 0) {
                return -1;
            }
            if (UnsafeMemory.getByte(bytes, position++) > -65) {
                return -1;
            }
            if (UnsafeMemory.getByte(bytes, position++) > -65) {
                // A failing last continuation byte leaves through this break and the -1 after the
                // loop.
                break;
            }
        }
        return -1;
    }

    // State for a multi-byte sequence cut off after the given number of continuation bytes
    public static int trailingBytes(byte[] bytes, int lead, long position, int available) {
        switch (available) {
            case 0:
                // With only the lead left, leads above 0xF4 (-12) are rejected because no code
                // point needs them; others become the state.
                return lead > -12 ? -1 : lead;
            case 1:
                return ArrayEncoder.stateForTwoBytes(lead, UnsafeMemory.getByte(bytes, position));
            case 2:
                return ArrayEncoder.stateForThreeBytes(lead, UnsafeMemory.getByte(bytes, position), UnsafeMemory.getByte(bytes, position + 1));
            default:
                throw new AssertionError();
        }
    }

    /**
     * Writes charSequence as UTF-8 from offset within count bytes and returns the position after
     * the last byte written. Chars below 0x80 take one byte, below 0x800 two, other non-surrogates
     * three and a surrogate pair four; an unpaired surrogate throws Utf8EncodeException and
     * running out of room throws ArrayIndexOutOfBoundsException.
     */
    @Override // unnamed.Utf8Encoder
    public final int encodeChars(CharSequence charSequence, byte[] bytes, int offset, int count) {
        long position = offset;
        long limit = count + position;
        int length = charSequence.length();
        // Rejects at once when there are more chars than allowed bytes, since each char needs at
        // least one byte, or when offset + count passes the array end.
        if (length > count || bytes.length - count < offset) {
            length--;
            char last = charSequence.charAt(length);
            String message = new StringBuilder(37).append("Failed writing ").append(last).append(" at index ")
                    .append(offset + count).toString();
            throw new ArrayIndexOutOfBoundsException(message);
        }
        int index = 0;
        while (index < length) {
            char ch = charSequence.charAt(index);
            if (ch >= '\u0080') {
                break;
            }
            UnsafeMemory.putByte(bytes, position, (byte) ch);
            index++;
            position = 1L + position;
        }
        if (index == length) {
            return (int) position;
        }
        for (; index < length; index++) {
            char ch = charSequence.charAt(index);
            if (ch < '\u0080' && position < limit) {
                UnsafeMemory.putByte(bytes, position, (byte) ch);
                position += 1L;
            } else if (ch < '\u0800' && position <= limit - 2L) {
                long second = position + 1L;
                // Casting to byte keeps the low eight bits of 0x3C0, which are 0xC0; e.g. 'é'
                // (U+00E9) gives 0xC3 then 0xA9.
                UnsafeMemory.putByte(bytes, position, (byte) ((ch >>> 6) | 0x3c0));
                UnsafeMemory.putByte(bytes, second, (byte) ((ch & 0x3f) | 0x80));
                position = second + 1L;
            } else {
                // This branch takes surrogates, and any other char when fewer than three bytes of
                // room remain.
                if ((ch >= '\ud800' && '\udfff' >= ch) || position > limit - 3L) {
                    // With four bytes of room a surrogate pair is written; a high surrogate must
                    // be followed by its low surrogate, which is then skipped by index = lowIndex.
                    if (position <= limit - 4L) {
                        int lowIndex = index + 1;
                        if (lowIndex != length) {
                            char low = charSequence.charAt(lowIndex);
                            if (Character.isSurrogatePair(ch, low)) {
                                int codePoint = Character.toCodePoint(ch, low);
                                long second = position + 1L;
                                UnsafeMemory.putByte(bytes, position, (byte) ((codePoint >>> 18) | 0xf0));
                                long third = second + 1L;
                                UnsafeMemory.putByte(bytes, second, (byte) (((codePoint >>> 12) & 0x3f) | 0x80));
                                long fourth = third + 1L;
                                UnsafeMemory.putByte(bytes, third, (byte) (((codePoint >>> 6) & 0x3f) | 0x80));
                                position = fourth + 1L;
                                UnsafeMemory.putByte(bytes, fourth, (byte) ((codePoint & 0x3f) | 0x80));
                                index = lowIndex;
                                continue;
                            }
                            index = lowIndex;
                        }
                        index--;
                        throw new Utf8EncodeException(index, length);
                    }
                    // Without room for four bytes, an unpaired surrogate is still reported as such
                    // before the out-of-room error.
                    if ('\ud800' <= ch && ch <= '\udfff') {
                        int lowIndex = index + 1;
                        if (lowIndex == length || !Character.isSurrogatePair(ch, charSequence.charAt(lowIndex))) {
                            throw new Utf8EncodeException(index, length);
                        }
                    }
                    String message = new StringBuilder(46).append("Failed writing ").append(ch).append(" at index ")
                            .append(position).toString();
                    throw new ArrayIndexOutOfBoundsException(message);
                }
                long second = position + 1L;
                // Three-byte form, e.g. '€' (U+20AC) becomes 0xE2 0x82 0xAC.
                UnsafeMemory.putByte(bytes, position, (byte) ((ch >>> 12) | 0x1e0));
                long third = second + 1L;
                UnsafeMemory.putByte(bytes, second, (byte) (((ch >>> 6) & 0x3f) | 0x80));
                UnsafeMemory.putByte(bytes, third, (byte) ((ch & 0x3f) | 0x80));
                position = third + 1L;
            }
        }
        return (int) position;
    }

    /**
     * Decodes size bytes from index into a String, sizing the char array by size because no
     * sequence yields more chars than bytes. A sequence cut short by the range end throws the
     * exception built by zzenn.zzbkh(), and the byte values are turned into chars by the AppUtils
     * decode helpers.
     */
    @Override // unnamed.Utf8Encoder
    public final String decodeToString(byte[] bytes, int index, int size) {
        try {
            if ((index | size | ((bytes.length - index) - size)) < 0) {
                throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
            }
            int end = index + size;
            char[] chars = new char[size];
            int count = 0;
            while (index < end) {
                byte value = UnsafeMemory.getByte(bytes, index);
                if (!AppUtils.isAscii(value)) {
                    break;
                }
                index++;
                chars[count] = (char) value;
                count++;
            }
            while (index < end) {
                int next = index + 1;
                byte lead = UnsafeMemory.getByte(bytes, index);
                if (AppUtils.isAscii(lead)) {
                    chars[count] = (char) lead;
                    count++;
                    index = next;
                    while (index < end) {
                        byte value = UnsafeMemory.getByte(bytes, index);
                        if (!AppUtils.isAscii(value)) {
                            break;
                        }
                        index++;
                        chars[count] = (char) value;
                        count++;
                    }
                    continue;
                }
                if (lead < -32) {
                    if (next >= end) {
                        throw zzenn.zzbkh();
                    }
                    AppUtils.decodeTwoByteUtf8(lead, UnsafeMemory.getByte(bytes, next), chars, count);
                    index = next + 1;
                    count++;
                    continue;
                }
                if (lead < -16) {
                    if (next >= end - 1) {
                        throw zzenn.zzbkh();
                    }
                    int third = next + 1;
                    AppUtils.decodeThreeByteUtf8(lead, UnsafeMemory.getByte(bytes, next), UnsafeMemory.getByte(bytes, third), chars, count);
                    index = third + 1;
                    count++;
                    continue;
                }
                if (next >= end - 2) {
                    throw zzenn.zzbkh();
                }
                int third = next + 1;
                byte second = UnsafeMemory.getByte(bytes, next);
                int fourth = third + 1;
                AppUtils.decodeFourByteUtf8(lead, second, UnsafeMemory.getByte(bytes, third), UnsafeMemory.getByte(bytes, fourth), chars, count);
                // A four-byte sequence becomes a surrogate pair
                count = count + 1 + 1;
                index = fourth + 1;
            }
            return new String(chars, 0, count);
        } catch (Throwable thrown) {
            // Any Throwable leaves unchanged, including the one from zzenn.zzbkh(); sneakyThrow
            // never returns normally, so this throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
