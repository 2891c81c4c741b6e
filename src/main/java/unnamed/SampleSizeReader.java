package unnamed;

import com.google.android.gms.internal.ads.zzpn;

/**
 * Reads sample sizes stored with 4, 8 or 16 bits each.
 */
public final class SampleSizeReader implements SampleReader {

  public final zzpn stream;
  public final int sampleSize;
  public final int sampleCount;

  public int remainingNibbles;
  public int accumulator;

  public SampleSizeReader(PooledBuffer stszAtom) {
    stream = stszAtom.source;
    // Skips the 12-byte header. The low byte of the next int gives the bits per sample size.
    stream.zzbl(12);
    sampleSize = stream.zzje() & 0xFF;
    sampleCount = stream.zzje();
  }

  @Override
  public int getSampleCount() {
    return sampleCount;
  }

  @Override
  public boolean isFixedSampleSize() {
    return false;
  }

  @Override
  public int readSampleSize() {
    // Any width other than 8 or 16 is read as 4 bits.
    if (sampleSize == 8) {
      return stream.readUnsignedByte();
    } else if (sampleSize == 16) {
      return stream.readUnsignedShort();
    } else {
      // Two sizes per byte, high nibble first; the byte 0x35 yields 3 and then 5.
      if ((remainingNibbles++ % 2) == 0) {
        // Read the next byte into our 8-bit accumulator, and return the top four bits.
        accumulator = stream.readUnsignedByte();
        return (accumulator & 0xF0) >> 4;
      } else {
        // Return the bottom four bits in the accumulator.
        return accumulator & 0x0F;
      }
    }
  }
}
