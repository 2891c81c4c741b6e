/*
 * Walks an MP3 file frame by frame through a FileChannel and returns one FrameInfo for each MPEG
 * Layer III frame header it finds. readNextFrame reads four header bytes at position through a 64
 * KiB ScanBuffer window and refills that window from the channel when the bytes fall outside it.
 * When the bytes are not a valid header it moves one byte on and tries again, so stray bytes
 * between frames are skipped. The first frame fixes sampleRate and stereo, and every later frame
 * must match them. Calls must be sequential because position and frameIndex carry over between
 * them.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class Mp3FrameScanner {
   /**
    * File offset of the next candidate header; it moves by one byte after a mismatch or by a whole
    * frame after a match.
    */
   public long position;
   /**
    * File size, read once at construction, so later growth of the file is not seen.
    */
   public final long length;
   /**
    * Count of frames returned so far; it gives each frame's sample and time indices.
    */
   public int frameIndex;
   public final Mp3FrameScanner.ScanBuffer buffer;
   public final byte[] headerBytes = new byte[4];
   /**
    * Set from the first frame and compared against every later frame.
    */
   public boolean stereo;
   public int sampleRate;

   public Mp3FrameScanner(FileChannel channel) throws IOException {
      this.buffer = new Mp3FrameScanner.ScanBuffer(channel);
      this.length = channel.size();
   }

   public Mp3FrameScanner.FrameInfo readNextFrame() throws IOException {
      while(true) {
         if(this.position - 4L > this.length) {
            return null;
         }

         // Refill the buffer from the file when the header bytes are not inside it
         Mp3FrameScanner.ScanBuffer buffer = this.buffer;
         long offsetInBuffer = this.position - buffer.filePosition;
         if(offsetInBuffer < 0L || offsetInBuffer + (long)this.headerBytes.length > (long)buffer.validBytes) {
            buffer.channel.position(this.position);
            buffer.filePosition = buffer.channel.position();
            buffer.validBytes = 0;

            int bytesRead;
            // Reads until at least four bytes are buffered or the channel reports end of stream
            // (-1); a single read may fill the whole 64 KiB array.
            do {
               if(buffer.validBytes >= this.headerBytes.length) {
                  break;
               }

               buffer.byteBuffer.position(buffer.validBytes);
               buffer.byteBuffer.limit(buffer.validBytes + (buffer.data.length - buffer.validBytes));
               bytesRead = buffer.channel.read(buffer.byteBuffer);
               buffer.validBytes += Math.max(0, bytesRead);
            } while(bytesRead >= 0);

            // No bytes are left at this offset, so the scan ends.
            if(buffer.validBytes == 0) {
               return null;
            }

            offsetInBuffer = 0L;
         }

         // Near the end of the file fewer than four bytes may remain; a partial header ends the
         // scan with null.
         int bytesToCopy = (int)Math.max(0L, Math.min((long)this.headerBytes.length, (long)buffer.validBytes - offsetInBuffer));
         System.arraycopy(buffer.data, (int)offsetInBuffer, this.headerBytes, 0, bytesToCopy);
         if(bytesToCopy < this.headerBytes.length) {
            return null;
         }

         int byte0 = this.headerBytes[0] & 0xff;
         int byte1 = this.headerBytes[1] & 0xff;
         int byte2 = this.headerBytes[2] & 0xff;
         int byte3 = this.headerBytes[3] & 0xff;
         // Fields follow the MPEG audio header layout: version in bits 4-3 of byte1, bitrate index
         // in the high nibble of byte2, sample rate index in bits 3-2 of byte2, and channel mode
         // in the top two bits of byte3, where 3 means mono.
         int versionId = (byte1 & 0x18) >> 3;
         int bitrateIndex = (byte2 & 0xf0) >> 4;
         int sampleRateIndex = (byte2 & 0xc) >> 2;
         int channelMode = (byte3 & 0xc0) >> 6;
         Mp3Tables.FrameHeader header = null;
         // Frame sync, a known version, Layer III and usable bitrate and sample rate indices
         if(byte0 == 255 && (byte1 & 0xe0) == 224 && versionId != 1 && (byte1 & 6) >> 1 == 1 && bitrateIndex != 0 && bitrateIndex != 15 && sampleRateIndex != 3) {
            int bitrateKbps;
            if(versionId == 0) {
               bitrateKbps = Mp3Tables.MPEG2_BITRATES[bitrateIndex];
            } else if(versionId == 2) {
               bitrateKbps = Mp3Tables.MPEG2_BITRATES[bitrateIndex];
            } else {
               // The check above has already excluded 1, and a two-bit value can only be 0, 2 or
               // 3, so this branch is never reached.
               if(versionId != 3) {
                  throw new IllegalArgumentException(StringHelper.concatStringNumber("invalid mpegAudioVersionId: ", versionId));
               }
               bitrateKbps = Mp3Tables.MPEG1_BITRATES[bitrateIndex];
            }

            int frameSampleRate;
            if(versionId == 0) {
               frameSampleRate = Mp3Tables.MPEG25_SAMPLE_RATES[sampleRateIndex];
            } else if(versionId == 2) {
               frameSampleRate = Mp3Tables.MPEG2_SAMPLE_RATES[sampleRateIndex];
            } else {
               if(versionId != 3) {
                  throw new IllegalArgumentException(StringHelper.concatStringNumber("invalid mpegAudioVersionId: ", versionId));
               }
               frameSampleRate = Mp3Tables.MPEG1_SAMPLE_RATES[sampleRateIndex];
            }

            int padding = (byte2 & 2) >> 1;
            // Example: MPEG-1 at 128 kbps and 44100 Hz gives 128*144*1000/44100 = 417 bytes, plus
            // 1 when the padding bit is set; other versions use 72 because their frames hold 576
            // samples.
            int frameSize = bitrateKbps * (versionId == 3 ? 144 : 72) * 1000 / frameSampleRate + padding;
            header = new Mp3Tables.FrameHeader(frameSampleRate, bitrateKbps * 1000, channelMode != 3, frameSize);
         }

         if(header == null) {
            // No valid header here, so the scan slides forward one byte and retries, stepping past
            // any non-frame bytes.
            ++this.position;
            continue;
         }

         int sampleRate = header.sampleRate;
         int bitRate = header.bitrate;
         boolean isStereo = header.stereo;
         int frameOffset;
         // The first frame defines the stream format; a later change is raised as an IOException
         // instead of being skipped.
         if(this.frameIndex == 0) {
            this.sampleRate = sampleRate;
            this.stereo = isStereo;
         } else {
            if(sampleRate != this.sampleRate) {
               throw new IOException("Sample rate changed while scanning packets.");
            }

            if(isStereo != this.stereo) {
               throw new IOException("Is stereo changed while scanning packets.");
            }
         }

         frameOffset = header.frameSize;
         long frameStartPosition = this.position;
         // The next search starts right after this frame; if no header is there, the byte-by-byte
         // scan resumes from that point.
         this.position += (long)frameOffset;
         // Each frame counts as 1152 samples (576 for MPEG-2 and MPEG-2.5), and times are truncated
         // milliseconds. E.g. frame 1 at 44100 Hz spans 1152*1000/44100 = 26 to 52 ms.
         long startSampleIndex = (long)this.frameIndex * (versionId == 3 ? 1152L : 576L);
         long endSampleIndex = ((long)this.frameIndex + 1L) * (versionId == 3 ? 1152L : 576L);
         this.frameIndex += 1;
         // endPosition is inclusive: a 417-byte frame at offset 1000 spans bytes 1000 to 1416.
         return new Mp3FrameScanner.FrameInfo(sampleRate, bitRate, isStereo, frameStartPosition, frameStartPosition + (long)frameOffset - 1L, startSampleIndex * 1000L / (long)sampleRate, endSampleIndex * 1000L / (long)sampleRate);
      }
   }

   /**
    * 64 KiB window over the channel: data[0] holds the byte at filePosition, and validBytes counts
    * the bytes filled from the file.
    */
   public static class ScanBuffer {
      public final FileChannel channel;
      public final byte[] data;
      public final ByteBuffer byteBuffer;
      public long filePosition;
      public int validBytes;

      public ScanBuffer(FileChannel channel) {
         this.data = new byte[65536];
         this.byteBuffer = ByteBuffer.wrap(this.data);
         this.channel = channel;
      }
   }

   /**
    * Result for one frame: its byte range, whose end is inclusive, and its start and end times in
    * milliseconds.
    */
   public static class FrameInfo {
      public final int sampleRate;
      public final int bitrate;
      public final boolean stereo;
      public final long startPosition;
      public final long endPosition;
      public final long startTime;
      public final long endTime;

      public FrameInfo(int sampleRate, int bitrate, boolean stereo, long startPosition, long endPosition, long startTime, long endTime) {
         this.sampleRate = sampleRate;
         this.bitrate = bitrate;
         this.stereo = stereo;
         this.startPosition = startPosition;
         this.endPosition = endPosition;
         this.startTime = startTime;
         this.endTime = endTime;
      }
   }
}
