/*
 * Audio source over a WAV file opened through a content Uri. The constructor reads a fixed 44-byte
 * header and derives the duration, sample rate, bit depth and channel layout from it. It leaves
 * the buffered stream positioned after those header bytes. All read methods pull from that one
 * stream, and close releases both the stream and the descriptor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavFileSource implements AudioSource {

    public final int sampleRate;
    public final BitDepth bitDepth;
    public final ChannelLayout channelLayout;
    public final long durationMs;
    public final StreamHolder reader;

    public final ParcelFileDescriptor descriptor;
    public final BufferedInputStream inputStream;

    public WavFileSource(final Context context, final Uri uri) throws IOException {
        // If opening fails, nothing is held yet, so the catch below only covers failures after the
        // descriptor exists.
        descriptor = AppUtils.openParcelFileDescriptor(context, uri, "r");
        try {
            final FileDescriptor fd = descriptor.getFileDescriptor();
            final FileInputStream fis = new FileInputStream(fd);
            inputStream = new BufferedInputStream(fis);
            reader = new StreamHolder(inputStream);

            final byte[] headerBytes = new byte[44];
            // The returned count is ignored, so the header must arrive in this single read for
            // parsing to see all 44 bytes.
            inputStream.read(headerBytes);
            // Get length of file by taking into account the size of the header
            final WavHeader header = WavHeader.parseHeader(headerBytes);
            // Every byte after the first 44 counts as sample data in the duration.
            final long dataSize = fis.getChannel().size() - 44L;
            // Example: 441,000 data bytes at a byteRate of 176,400 give 2.5 seconds, that is 2500
            // ms.
            durationMs = (long) ((float) dataSize / header.byteRate * 1000.0F);
            sampleRate = header.sampleRate;
            // Any bytesPerSample other than 2 maps to EIGHT_BIT, and any channel count other than
            // 2 maps to MONO.
            bitDepth = (header.bytesPerSample == 2)
                    ? BitDepth.SIXTEEN_BIT : BitDepth.EIGHT_BIT;
            channelLayout = (header.channels == 2) ? ChannelLayout.STEREO_INTERLEAVED
                    : ChannelLayout.MONO;
        } catch (IOException | RuntimeException e) {
            AppUtils.closeQuietly(descriptor);
            throw e;
        }
    }

    @Override
    public BitDepth getBitDepth() {
        return bitDepth;
    }

    @Override
    public ChannelLayout getChannelLayout() {
        return channelLayout;
    }

    @Override
    public long getDurationMs() {
        return durationMs;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void close() {
        AppUtils.closeQuietly(inputStream);
        AppUtils.closeQuietly(descriptor);
    }

    @Override
    public int read(final byte[] bytes) throws IOException {
        return inputStream.read(bytes, 0, bytes.length);
    }

    @Override
    public int readAll(final short[] shorts) throws IOException {
        return readShorts(shorts, 0, shorts.length);
    }

    @Override
    public int readShorts(final short[] shorts, final int start, final int length)
            throws IOException {
        final StreamHolder holder = this.reader;
        // Two bytes per 16-bit sample; for example, 512 shorts need 1024 bytes.
        final int byteCount = length * 2;
        // Grow the shared read buffer when it is too small
        final byte[] current = holder.buffer;
        if (current == null || current.length < byteCount) {
            // The buffer only ever grows and lives in the StreamHolder, so later calls reuse it.
            holder.buffer = new byte[byteCount];
        }
        int read = holder.stream.read(holder.buffer, 0, byteCount);
        if (read > 0) {
            // Converts the byte count to whole samples; an odd count drops the last byte, so 7
            // bytes give 3 samples.
            read /= 2;
            final ByteOrder order = ByteBuffers.littleEndian;
            final ByteBuffer buffer = ByteBuffer.wrap(holder.buffer);
            buffer.order(order);
            // Samples are decoded from the start of the buffer in little-endian order (WAV's) and
            // written into shorts at start.
            buffer.asShortBuffer().get(shorts, start, read);
        }
        // Returns the number of samples read, or the stream's -1 at end of data unchanged.
        return read;
    }

    @Override
    public int read(final byte[] bytes, final int start, final int length) throws IOException {
        return inputStream.read(bytes, start, length);
    }
}
