/*
 * Accumulates text either as a borrowed slice of a caller's char array or in its own storage, and
 * exposes it as a String, char array, int or BigDecimal. Owned storage is a list of filled
 * segments plus one current array. setSource switches to a borrowed slice, marked by sourceOffset
 * >= 0. resetBuffer, prepareAppend and switchToBuffer move to owned storage, and switchToBuffer
 * copies the slice across. asString and getChars cache their results, and resetBuffer and
 * setSource clear those caches.
 */
package unnamed;

import com.fasterxml.jackson.core.io.NumberInput;
import com.fasterxml.jackson.core.util.BufferRecycler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public final class SegmentedCharBuffer {
	public static final char[] EMPTY = new char[0];

	/**
	 * The borrowed slice is used while sourceOffset is zero or more; resetBuffer and
	 * switchToBuffer set it to -1 to mark owned storage.
	 */
	public char[] sourceChars;
	public int sourceOffset;
	public int sourceLength;

	/**
	 * Segments are kept in order. currentChars holds the tail, with currentCount valid chars, and
	 * segmentedLength is the sum of the full segment lengths.
	 */
	public ArrayList<char[]> segments;
	public boolean hasSegments;
	public int segmentedLength;
	public char[] currentChars;
	public int currentCount;

	public String cachedString;
	public char[] cachedChars;

	public final BufferRecycler bufferPool;

	public SegmentedCharBuffer(BufferRecycler bufferPool) {
		this.bufferPool = bufferPool;
	}

	/**
	 * Without a recycler, at least 500 chars are allocated, so size 0 gives a 500-char array.
	 */
	public final char[] allocBuffer(int size) {
		return bufferPool != null ? bufferPool.allocCharBuffer(2, size)
				: new char[Math.max(size, 500)];
	}

	public final void reset() {
		hasSegments = false;
		// segments is not null here whenever hasSegments is true, since the list is created before
		// the flag is first set.
		segments.clear();
		segmentedLength = 0;
		currentCount = 0;
	}

	public char[] getChars() {
		// Builds from the first source present: cached chars, cached string, borrowed slice, then
		// segments plus the tail. The cached array itself is returned, so a change to it alters
		// later results.
		char[] result = cachedChars;
		if (result == null) {
			String s = cachedString;
			if (s != null) {
				result = s.toCharArray();
			} else if (sourceOffset >= 0) {
				if (sourceLength < 1) {
					result = EMPTY;
				} else if (sourceOffset == 0) {
					// A whole-array slice is copied too, so the result never shares the borrowed
					// array.
					result = Arrays.copyOf(sourceChars, sourceLength);
				} else {
					result = Arrays.copyOfRange(sourceChars, sourceOffset,
							sourceOffset + sourceLength);
				}
			} else {
				int totalLength = length();
				if (totalLength < 1) {
					result = EMPTY;
				} else {
					result = new char[totalLength];
					int offset = 0;

					if (segments != null) {
						for (int i = 0, len = segments.size(); i < len; i++) {
							char[] segment = segments.get(i);
							int curLen = segment.length;

							// Whole segments are copied, matching segmentedLength, which counts
							// their full lengths.
							System.arraycopy(segment, 0, result, offset, curLen);

							offset += curLen;
						}
					}

					System.arraycopy(currentChars, 0, result, offset, currentCount);
				}
			}
			cachedChars = result;
		}

		return result;
	}

	public BigDecimal toBigDecimal() {
		// Parses straight from storage that already holds the whole text, and assembles through
		// getChars only when segments exist.
		if (cachedChars != null) {
			return NumberInput.parseBigDecimal(cachedChars, 0, cachedChars.length);
		}
		if (sourceOffset >= 0 && sourceChars != null) {
			return NumberInput.parseBigDecimal(sourceChars, sourceOffset, sourceLength);
		}
		if (segmentedLength == 0 && currentChars != null) {
			return NumberInput.parseBigDecimal(currentChars, 0, currentCount);
		}

		char[] chars = getChars();
		return NumberInput.parseBigDecimal(chars, 0, chars.length);
	}

	public int toIntValue(boolean negate) {
		if (sourceOffset >= 0 && sourceChars != null) {
			// With negate set, the first char is skipped as the sign and the result negated, so
			// "-42" parses "42" and returns -42.
			return negate ? -NumberInput.parseInt(sourceChars, sourceOffset + 1, sourceLength - 1)
					: NumberInput.parseInt(sourceChars, sourceOffset, sourceLength);
		}

		// The owned path reads only currentChars, so it assumes no segments have been added.
		if (negate) {
			return -NumberInput.parseInt(currentChars, 1, currentCount - 1);
		}

		return NumberInput.parseInt(currentChars, 0, currentCount);
	}

	public String asString() {
		if (cachedString == null) {
			if (cachedChars != null) {
				cachedString = new String(cachedChars);
			} else if (sourceOffset >= 0) {
				if (sourceLength < 1) {
					cachedString = "";
					return "";
				}

				cachedString = new String(sourceChars, sourceOffset, sourceLength);
			} else {
				int segLen = segmentedLength;
				int currLen = currentCount;

				if (segLen == 0) {
					cachedString = (currLen != 0) ? new String(currentChars, 0, currLen) : "";
				} else {
					// The builder is sized to the total, so two 500-char segments plus 20 current
					// chars give a capacity of 1020.
					StringBuilder sb = new StringBuilder(segLen + currLen);

					if (segments != null) {
						for (int i = 0, len = segments.size(); i < len; i++) {
							char[] curr = segments.get(i);
							sb.append(curr, 0, curr.length);
						}
					}

					cachedString = sb.append(currentChars, 0, currentCount).toString();
				}
			}
		}

		return cachedString;
	}

	public char[] resetBuffer() {
		// Drops the borrowed slice and both caches, keeps the current array for reuse, and returns
		// it as empty.
		sourceOffset = -1;
		sourceLength = 0;
		sourceChars = null;

		currentCount = 0;
		cachedString = null;
		cachedChars = null;

		// reset is guarded by hasSegments because segments may still be null.
		if (hasSegments) {
			reset();
		}

		char[] buf = currentChars;
		if (buf == null) {
			buf = allocBuffer(0);
			currentChars = buf;
		}
		return buf;
	}

	/**
	 * Moves the current array into segments and starts a new one 1.5 times as long, clamped to 500
	 * to 65536 chars. For example, 500 gives 750 and 50000 gives 65536; the new array is allocated
	 * directly, not through allocBuffer.
	 */
	public final void addSegment() {
		if (segments == null) {
			segments = new ArrayList<>();
		}

		char[] currentSegment = currentChars;

		hasSegments = true;
		segments.add(currentSegment);

		segmentedLength += currentSegment.length;
		currentCount = 0;

		int oldLen = currentSegment.length;
		int newLen = oldLen + (oldLen >> 1);

		if (newLen < 500) {
			newLen = 500;
		} else if (newLen > 65536) {
			newLen = 65536;
		}

		currentChars = new char[newLen];
	}

	/**
	 * Copies the current array into one 1.5 times as long while that stays within 65536, otherwise
	 * 1.25 times. For example, 50000 gives 62500 because 75000 is over the limit, and no upper
	 * bound applies to the 1.25 step.
	 */
	public char[] growBuffer() {
		char[] curr = currentChars;
		int oldLen = curr.length;
		int newLen = oldLen + (oldLen >> 1);
		return currentChars = Arrays.copyOf(curr, newLen <= 65536 ? newLen : oldLen + (oldLen >> 2));
	}

	/**
	 * Follows the same steps and sizes as addSegment but returns the new array for the caller to
	 * write into.
	 */
	public char[] startNewSegment() {
		if (segments == null) {
			segments = new ArrayList<>();
		}

		char[] currentSegment = currentChars;

		hasSegments = true;
		segments.add(currentSegment);

		int oldLen = currentSegment.length;
		segmentedLength += oldLen;
		currentCount = 0;

		int newLen = oldLen + (oldLen >> 1);

		if (newLen < 500) {
			newLen = 500;
		} else if (newLen > 65536) {
			newLen = 65536;
		}

		return currentChars = new char[newLen];
	}

	/**
	 * Returns an array with room for at least one more char. A borrowed slice is first copied into
	 * owned storage, and a full current array is moved into segments.
	 */
	public char[] prepareAppend() {
		if (sourceOffset >= 0) {
			switchToBuffer(1);
		} else {
			char[] curr = currentChars;

			if (curr == null) {
				currentChars = allocBuffer(0);
			} else if (currentCount >= curr.length) {
				addSegment();
			}
		}
		return currentChars;
	}

	/**
	 * Returns storage without copying where possible. The array may be longer than the content or,
	 * for a borrowed slice, begin at getSourceOffset, so pair it with length().
	 */
	public char[] peekChars() {
		if (sourceOffset >= 0) {
			return sourceChars;
		}
		if (cachedChars != null) {
			return cachedChars;
		}
		if (cachedString != null) {
			return cachedChars = cachedString.toCharArray();
		}
		if (!hasSegments) {
			return currentChars == null ? EMPTY : currentChars;
		}
		return getChars();
	}

	public int getSourceOffset() {
		// The -1 of owned storage maps to 0, since owned content starts at index 0.
		return sourceOffset < 0 ? 0 : sourceOffset;
	}

	public void setSource(char[] source, int offset, int length) {
		cachedString = null;
		cachedChars = null;

		// The array is kept by reference, so its range must not change while this buffer reads
		// from it.
		sourceChars = source;
		sourceOffset = offset;
		sourceLength = length;

		if (hasSegments) {
			reset();
		}
	}

	public int length() {
		// A borrowed slice wins, then the caches, then segments plus the tail.
		if (sourceOffset >= 0) {
			return sourceLength;
		}
		if (cachedChars != null) {
			return cachedChars.length;
		}
		if (cachedString != null) {
			return cachedString.length();
		}
		return segmentedLength + currentCount;
	}

	/**
	 * Copies the borrowed slice into an owned array with room for predictedAdditionalLength more
	 * chars, and reuses currentChars when it is large enough. For example, a 10-char slice plus 1
	 * needs 11 and reuses a 500-char array.
	 */
	public final void switchToBuffer(int predictedAdditionalLength) {
		int currentLen = sourceLength;

		sourceLength = 0;
		char[] currentSegment = sourceChars;
		// The borrowed fields are cleared first, with locals keeping the slice for the copy below.
		sourceChars = null;
		int offset = sourceOffset;
		sourceOffset = -1;

		int newLen = currentLen + predictedAdditionalLength;

		if (currentChars == null || newLen > currentChars.length) {
			currentChars = allocBuffer(newLen);
		}

		if (currentLen > 0) {
			System.arraycopy(currentSegment, offset, currentChars, 0, currentLen);
		}

		segmentedLength = 0;
		currentCount = currentLen;
	}

	@Override
	public String toString() {
		return asString();
	}
}
