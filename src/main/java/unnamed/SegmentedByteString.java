/*
 * Immutable byte string that reuses the arrays of a buffer's segments instead of copying them into
 * one array. The directory records where each segment's bytes end in the string and where they
 * start in its array; segmentIndex searches it, and getByte, rangeEquals, hashCode, toByteArray
 * and write all walk segments through it. Calls that need a contiguous string first copy
 * everything with toByteString.
 */
package unnamed;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
  public final transient byte[][] segments;
  /**
   * First half, one entry per segment: running end offset of that segment's bytes within this
   * string, so the last entry is the size. Second half: each segment's start position in its
   * array. Example: segments holding 3 bytes from position 2 and 5 bytes from position 0 give [3,
   * 8, 2, 0].
   */
  public final transient int[] directory;

  public SegmentedByteString(Buffer2 buffer, int byteCount) {
    super(null);
    BufferUtil.checkOffsetAndCount(buffer.size, 0L, (long)byteCount);
    int segmentCount = 0;
    int byteCountSoFar = 0;

    // First pass only counts how many segments are needed to cover byteCount; an empty segment is
    // treated as a broken buffer.
    for(Segment s = buffer.head; byteCountSoFar < byteCount; ++segmentCount) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos");
      }

      byteCountSoFar += s.limit - s.pos;
      s = s.next;
    }

    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];
    int offset = 0;
    int index = 0;

    for(Segment s = buffer.head; offset < byteCount; s = s.next) {
      this.segments[index] = s.data;
      offset += s.limit - s.pos;
      // The last segment may hold more than needed, so its end offset is clamped to byteCount.
      if (offset > byteCount) {
        offset = byteCount;
      }

      this.directory[index] = offset;
      this.directory[this.segments.length + index] = s.pos;
      // Each source segment is marked shared, since its array is now also referenced by this
      // string.
      s.shared = true;
      ++index;
    }

  }

  /**
   * Searches the end offsets for pos + 1 and turns a miss into its insertion point. With directory
   * [3, 8, 2, 0]: pos 2 finds 3 at index 0; pos 3 misses 4, insertion point 1, so segment 1.
   */
  public final int segmentIndex(int pos) {
    int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  public final ByteString toByteString() {
    return new ByteString(this.toByteArray());
  }

  @Override
  public String a() {
    return this.toByteString().a();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Equal to any ByteString of the same size and content, however either side is split into
      // segments.
      return o instanceof ByteString && ((ByteString)o).size() == this.size() && this.rangeEquals(0, (ByteString)o, 0, this.size());
    }
  }

  @Override
  public byte getByte(int pos) {
    BufferUtil.checkOffsetAndCount((long)this.directory[this.segments.length - 1], (long)pos, 1L);
    int segment = this.segmentIndex(pos);
    // Example with [3, 8, 2, 0]: getByte(5) picks segment 1, which starts at string offset 3 and
    // array position 0, so it reads that array's index 2.
    int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
    int segmentPos = this.directory[this.segments.length + segment];
    return this.segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override
  public String h() {
    return this.toByteString().h();
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed. The loop gives 31 * result + byte over all bytes in order
    // from 1, the same value as Arrays.hashCode on toByteArray.
    int result = this.hashCode;
    if (result != 0) {
      return result;
    } else {
      result = 1;
      int segmentOffset = 0;

      for(int s = 0, segmentCount = this.segments.length; s < segmentCount; ++s) {
        byte[] segment = this.segments[s];
        int pos = this.directory[segmentCount + s];
        int limit = this.directory[s];
        // limit - segmentOffset is the number of bytes this segment contributes, so end is one
        // past its last byte in the array.
        int end = limit - segmentOffset + pos;

        for(int i = pos; i < end; ++i) {
          result = 31 * result + segment[i];
        }

        segmentOffset = limit;
      }

      this.hashCode = result;
      return result;
    }
  }

  @Override
  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset >= 0 && offset <= this.size() - byteCount) {
      int segmentIndex = this.segmentIndex(offset);

      for(; byteCount > 0; ++segmentIndex) {
        int segmentOffset = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
        int segmentPos = this.directory[this.segments.length + segmentIndex];
        // This reduces to the segment's end offset in the string.
        int segmentLimit = segmentOffset + (this.directory[segmentIndex] - segmentOffset);
        // Reads up to the end of the current segment, then moves on. Example with [3, 8, 2, 0]:
        // offset 2, count 4 compares 1 byte from segment 0 and 3 from segment 1.
        int segmentBytesToRead = Math.min(byteCount, segmentLimit - offset);
        if (!other.rangeEquals(otherOffset, this.segments[segmentIndex], offset - segmentOffset + segmentPos, segmentBytesToRead)) {
          return false;
        }

        offset += segmentBytesToRead;
        otherOffset += segmentBytesToRead;
        byteCount -= segmentBytesToRead;
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset >= 0 && offset <= this.size() - byteCount) {
      if (otherOffset >= 0 && otherOffset <= other.length - byteCount) {
        int segmentIndex = this.segmentIndex(offset);

        for(; byteCount > 0; ++segmentIndex) {
          int segmentOffset = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
          int segmentPos = this.directory[this.segments.length + segmentIndex];
          int segmentLimit = segmentOffset + (this.directory[segmentIndex] - segmentOffset);
          int segmentBytesToRead = Math.min(byteCount, segmentLimit - offset);
          if (!BufferUtil.arrayRangeEquals(this.segments[segmentIndex], offset - segmentOffset + segmentPos, other, otherOffset, segmentBytesToRead)) {
            return false;
          }

          offset += segmentBytesToRead;
          otherOffset += segmentBytesToRead;
          byteCount -= segmentBytesToRead;
        }

        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int size() {
    return this.directory[this.segments.length - 1];
  }

  @Override
  public ByteString substring(int beginIndex, int endIndex) {
    return this.toByteString().substring(beginIndex, endIndex);
  }

  @Override
  public ByteString n() {
    return this.toByteString().n();
  }

  @Override
  public byte[] toByteArray() {
    // Copies each segment's slice into one array of exactly size() bytes.
    byte[] result = new byte[this.directory[this.segments.length - 1]];
    int resultPos = 0;

    for(int s = 0; s < this.segments.length; ++s) {
      int pos = this.directory[this.segments.length + s];
      int limit = this.directory[s];
      System.arraycopy(this.segments[s], pos, result, resultPos, limit - resultPos);
      resultPos = limit;
    }

    return result;
  }

  @Override
  public String p() {
    return this.toByteString().p();
  }

  /**
   * Appends new Segment objects over the same arrays, without copying bytes, to the end of the
   * buffer's circular list, starting the list when the buffer is empty, then adds the total length
   * to the buffer's size.
   */
  @Override
  public void write(Buffer2 buffer) {
    int s = 0;
    int resultOffset = 0;

    for(; s < this.segments.length; ++s) {
      int pos = this.directory[this.segments.length + s];
      int limit = this.directory[s];
      Segment segment = new Segment(this.segments[s], pos, pos + limit - resultOffset, true, false);
      if (buffer.head == null) {
        segment.prev = segment;
        segment.next = segment;
        buffer.head = segment;
      } else {
        buffer.head.prev.push(segment);
      }

      // Equivalent to setting resultOffset to limit, the end offset of the segment just added.
      resultOffset += limit - resultOffset;
    }

    buffer.size += (long)resultOffset;
  }

  @Override
  public String toString() {
    return this.toByteString().toString();
  }
}
