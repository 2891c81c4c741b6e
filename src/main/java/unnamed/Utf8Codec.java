/*
 * Validates, encodes and decodes UTF-8 directly on arrays. encodePartial checks bytes between a
 * start and an end index. It first finishes a character left open by an earlier call, whose state
 * is passed in, and returns 0 for input ending on a complete character, -1 for malformed input, or
 * a state for an unfinished one. encodeChars writes a CharSequence into an array region and
 * returns the index after its last byte. decodeToString turns a byte range into a String and
 * rethrows any failure unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenn;

/**
 * Subclass of {@link Utf8Encoder} that validates, encodes and decodes UTF-8 using plain array access.
 */
public final class Utf8Codec extends Utf8Encoder {

  @Override
  public final int encodePartial(int indexStart, byte[] outputBytes, int limit, int offsetSize) {
    // indexStart holds the state of a partial character, limit is the start index, offsetSize the end index
    int index = limit;
    int endOffset = offsetSize;
    // Bytes compare as signed values: continuation bytes 0x80..0xBF are -128..-65, so any byte
    // above (byte) 0xBF is not a continuation.
    byte leadByte = (byte) indexStart;

    // Finish the partial character carried over in the state.
    if (indexStart != 0) {
      if (index >= endOffset) {
        return indexStart;
      }
      if (leadByte < (byte) 0xE0) // possible 2 byte sequence
      {
        // Leads 0xC0 and 0xC1 would only encode overlong ASCII, and lower values are stray
        // continuation bytes.
        if (leadByte < (byte) 0xC2
            || (outputBytes[index++] > (byte) 0xBF)) {
          return -1;
        }
      } else if (leadByte < (byte) 0xF0) // possible 3 byte sequence
      {
        // A state holding only the lead byte is a sign-extended int, such as 0xFFFFFFE2. Its bits
        // 8-15 are all ones, ~ makes them 0, and 0 means the second byte is still to be read.
        byte trailByte1 = (byte) ~(indexStart >> 8);
        if (trailByte1 == 0) {
          trailByte1 = outputBytes[index++];
          if (index >= endOffset) {
            return Utf8Util.incompleteTwoBytes(leadByte, trailByte1);
          }
        }
        // After 0xE0 the second byte must be at least 0xA0, which rejects overlong forms; after
        // 0xED it must be below 0xA0, which rejects surrogates.
        if (trailByte1 > (byte) 0xBF
            || ((leadByte == (byte) 0xE0) && (trailByte1 < (byte) 0xA0))
            || ((leadByte == (byte) 0xED) && (trailByte1 >= (byte) 0xA0))
            || (outputBytes[index++] > (byte) 0xBF)) {
          return -1;
        }
      } else // possible 4 byte sequence
      {
        byte trailByte1 = (byte) ~(indexStart >> 8);
        byte trailByte2;

        if (trailByte1 == 0) {
          trailByte1 = outputBytes[index++];
          if (index >= endOffset) {
            return Utf8Util.incompleteTwoBytes(leadByte, trailByte1);
          }
          trailByte2 = 0;
        } else {
          trailByte2 = (byte) (indexStart >> 16);
        }

        if (trailByte2 == 0) {
          trailByte2 = outputBytes[index++];
          if (index >= endOffset) {
            return Utf8Util.incompleteThreeBytes(leadByte, trailByte1, trailByte2);
          }
        }

        // This checks the lead and the second byte together. With lead 0xF0, 0x8F gives -1 and
        // fails as overlong, while 0x90 gives 0 and passes. With 0xF4, 0x8F gives 0x3FFFFFFF and
        // passes, while 0x90 gives 0x40000000 and fails as beyond U+10FFFF.
        if (trailByte1 > (byte) 0xBF
            || (((leadByte << 28) + (trailByte1 + 0x70)) >> 30 != 0)
            || (trailByte2 > (byte) 0xBF)
            || (outputBytes[index++] > (byte) 0xBF)) {
          return -1;
        }
      }
    }

    for (; index < endOffset && outputBytes[index] >= 0; index++) {
      // skip over ASCII
    }

    if (index >= endOffset) {
      return 0;
    }

    while (index < endOffset) {
      leadByte = outputBytes[index++];
      if (leadByte < 0) {
        if (leadByte < (byte) 0xE0) // possible 2 byte sequence
        {
          if (index >= endOffset) {
            // A lone lead byte at the end is returned as the state, in the sign-extended form that
            // the start of the next call expects.
            return leadByte;
          }
          if ((leadByte < (byte) 0xC2) || (outputBytes[index++] > (byte) 0xBF)) {
            return -1;
          }
        } else if (leadByte < (byte) 0xF0) // possible 3 byte sequence
        {
          // At most one of the two continuation bytes is present here.
          if (index >= endOffset - 1) {
            return Utf8Util.incompleteTail(outputBytes, index, endOffset);
          }
          final byte trailByte1 = outputBytes[index++];
          if (trailByte1 > (byte) 0xBF
              || ((leadByte == (byte) 0xE0) && (trailByte1 < (byte) 0xA0))
              || ((leadByte == (byte) 0xED) && (trailByte1 >= (byte) 0xA0))
              || (outputBytes[index++] > (byte) 0xBF)) {
            return -1;
          }
        } else // possible 4 byte sequence
        {
          if (index >= endOffset - 2) {
            return Utf8Util.incompleteTail(outputBytes, index, endOffset);
          }

          final byte trailByte1 = outputBytes[index++];
          final byte trailByte2 = outputBytes[index++];
          if (trailByte1 > (byte) 0xBF
              || (((leadByte << 28) + (trailByte1 + 0x70)) >> 30 != 0)
              || trailByte2 > (byte) 0xBF
              || outputBytes[index++] > (byte) 0xBF) {
            return -1;
          }
        }
      }
    }

    return 0;
  }

  @Override
  public final int encodeChars(CharSequence inputCharSeq, byte[] outputBytes, int currentIndex, int offsetSize) {
    int inputCharSeqLength = inputCharSeq.length();
    int charEncodedSoFar = 0;
    // The writable region runs from currentIndex up to, but not including, this limit.
    int limit = offsetSize + currentIndex;

    // Copy the leading ASCII characters directly.
    while (charEncodedSoFar < inputCharSeqLength) {
      int arrayIndex = charEncodedSoFar + currentIndex;
      if (arrayIndex >= limit) {
        break;
      }
      char c = inputCharSeq.charAt(charEncodedSoFar);
      if (c >= '\u0080') {
        // encountered a non-ascii character, continue with the full encoding
        break;
      }
      outputBytes[arrayIndex] = (byte) c;
      charEncodedSoFar++;
    }

    // Every char was ASCII and fit, one byte each.
    if (charEncodedSoFar == inputCharSeqLength) {
      return currentIndex + inputCharSeqLength;
    }

    currentIndex += charEncodedSoFar;

    for (; charEncodedSoFar < inputCharSeqLength; charEncodedSoFar++) {
      char c = inputCharSeq.charAt(charEncodedSoFar);
      if (c < '\u0080' && currentIndex < limit) {
        outputBytes[currentIndex++] = (byte) c;
      } else if (c < '\u0800' && currentIndex <= limit - 2) {
        // Example: U+00E9 gives 0x3C0 | 3, which casts to 0xC3, followed by 0x80 | 0x29 = 0xA9.
        outputBytes[currentIndex++] = (byte) ((0xF << 6) | (c >>> 6));
        outputBytes[currentIndex++] = (byte) (0x80 | (0x3F & c));
      } else if ((c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) && (currentIndex <= limit - 3)) {
        // Example: U+20AC gives 0xE2, 0x82 and 0xAC.
        outputBytes[currentIndex++] = (byte) ((0xF << 5) | (c >>> 12));
        outputBytes[currentIndex++] = (byte) (0x80 | (0x3F & (c >>> 6)));
        outputBytes[currentIndex++] = (byte) (0x80 | (0x3F & c));
      } else if (currentIndex <= limit - 4) {
        // a surrogate pair takes four bytes
        final char c2;
        // The assignment inside the condition moves charEncodedSoFar onto the low surrogate, so
        // the loop's increment then steps past the pair.
        if (charEncodedSoFar + 1 == inputCharSeq.length()
            || !Character.isSurrogatePair(c, (c2 = inputCharSeq.charAt(++charEncodedSoFar)))) {
          throw new Utf8EncodeException(charEncodedSoFar - 1, inputCharSeqLength);
        }
        int codePoint = Character.toCodePoint(c, c2);
        // Example: U+1F600 gives 0xF0, 0x9F, 0x98 and 0x80.
        outputBytes[currentIndex++] = (byte) ((0xF << 4) | (codePoint >>> 18));
        outputBytes[currentIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
        outputBytes[currentIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
        outputBytes[currentIndex++] = (byte) (0x80 | (0x3F & codePoint));
      } else if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
        // an unpaired surrogate is reported before the lack of space
        char c2 = 0;
        // At the end of the input c2 stays 0, which isSurrogatePair rejects.
        if (charEncodedSoFar + 1 != inputCharSeq.length()) {
          c2 = inputCharSeq.charAt(charEncodedSoFar + 1);
        }
        if (!Character.isSurrogatePair(c, c2)) {
          throw new Utf8EncodeException(charEncodedSoFar, inputCharSeqLength);
        }
        throw new ArrayIndexOutOfBoundsException(
            "Failed writing " + c + " at index " + currentIndex);
      } else {
        throw new ArrayIndexOutOfBoundsException(
            "Failed writing " + c + " at index " + currentIndex);
      }
    }

    // This is the end index, not a byte count.
    return currentIndex;
  }

  @Override
  public final String decodeToString(byte[] bytes, int index, int size) {
    try {
      // ORing the three values is negative if any of them is. Example: length 10, index 4 and size
      // 7 give 10-4-7 = -1.
      if ((index | size | bytes.length - index - size) < 0) {
        throw new ArrayIndexOutOfBoundsException(
            String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
      }

      int offset = index;
      final int limit = offset + size;

      int stringIndex = 0;
      // size chars always suffice, because each byte yields at most one char and a four-byte
      // sequence yields two.
      char[] chars = new char[size];
      // Copy the leading ASCII bytes directly.
      while (offset < limit) {
        byte leadByte = bytes[offset];
        if (!AppUtils.isAscii(leadByte)) {
          break;
        }
        offset++;
        chars[stringIndex++] = (char) leadByte;
      }

      while (offset < limit) {
        byte byte1 = bytes[offset++];
        if (AppUtils.isAscii(byte1)) {
          chars[stringIndex++] = (char) byte1;
          // copy the following ASCII bytes
          while (offset < limit) {
            byte1 = bytes[offset];
            if (!AppUtils.isAscii(byte1)) {
              break;
            }
            offset++;
            chars[stringIndex++] = (char) byte1;
          }
        } else if (byte1 < (byte) 0xE0) {
          // UTF-8 2-byte encoding
          if (offset >= limit) {
            // Reached when the range ends inside a two-byte sequence.
            throw zzenn.zzbkh();
          }

          AppUtils.decodeTwoByteUtf8(byte1, bytes[offset++], chars, stringIndex++);
        } else if (byte1 < (byte) 0xF0) {
          // UTF-8 3-byte encoding
          if (offset >= limit - 1) {
            throw zzenn.zzbkh();
          }

          AppUtils.decodeThreeByteUtf8(byte1, bytes[offset++], bytes[offset++], chars, stringIndex++);
        } else {
          // UTF-8 4-byte encoding, decoded into a surrogate pair
          if (offset >= limit - 2) {
            throw zzenn.zzbkh();
          }

          AppUtils.decodeFourByteUtf8(byte1, bytes[offset++], bytes[offset++], bytes[offset++], chars, stringIndex++);
          // The decoder fills two slots, so this second step skips the low surrogate.
          stringIndex++;
        }
      }
      // Multi-byte input yields fewer chars than bytes, so only the filled prefix is used.
      return new String(chars, 0, stringIndex);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The cast to T is erased at runtime, so a checked or unchecked Throwable leaves unwrapped; the
   * return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
	    throw (T) t;
  }
}
