package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Writes 16-bit PCM to a WAVE file. The 44-byte header is written first with empty sizes and
 * rewritten with the real ones when the file is closed. A WAVE file can't hold more than 4 GiB;
 * a write that would pass that throws ParseException2, on which the recorder continues in a new
 * file.
 */
public class WavWriter implements AudioSource2 {
    /**
     * The most audio data a WAVE file can describe: the RIFF size field, less the rest of the
     * header.
     */
    public static final long MAX_DATA_BYTES = 0xFFFFFFFFL - 36L;

    public final ParcelFileDescriptor descriptor;
    public final FileOutputStream output;
    public final FileChannel channel;
    public final WavHeader header;
    public final EncoderWithQuality settings;
    public ByteBuffer buffer;
    public long dataBytes;

    /**
     * Starts a new file at uri, replacing anything in it.
     */
    public WavWriter(Context context, Uri uri, int sampleRate, boolean stereo) throws IOException {
        this(open(context, uri, "rwt"), new WavHeader(sampleRate, sampleRate * 2 * (stereo ? 2 : 1), (short) (stereo ? 2 : 1)));
        header.writeHeader(channel);
        channel.position(44L);
    }

    public WavWriter(ParcelFileDescriptor descriptor, WavHeader header) {
        this.descriptor = descriptor;
        this.output = new FileOutputStream(descriptor.getFileDescriptor());
        this.channel = output.getChannel();
        this.header = header;
        this.settings = new EncoderWithQuality(header.sampleRate, true, header.channels == 2, false);
    }

    /**
     * Opens an existing 16-bit WAVE file so new audio is added after what it holds.
     */
    public static WavWriter append(Context context, Uri uri) throws IOException {
        final ParcelFileDescriptor descriptor = open(context, uri, "rw");
        try {
            final FileInputStream input = new FileInputStream(descriptor.getFileDescriptor());
            final WavHeader header = WavHeader.readHeader(input.getChannel());
            if (header.bytesPerSample != 2) {
                throw new UnsupportedBitDepthException(header.bytesPerSample * 8);
            }
            final WavWriter writer = new WavWriter(descriptor, header);
            final long size = writer.channel.size();
            writer.dataBytes = Math.max(0L, size - 44L);
            writer.channel.position(Math.max(44L, size));
            return writer;
        } catch (IOException | RuntimeException e) {
            descriptor.close();
            throw e;
        }
    }

    private static ParcelFileDescriptor open(Context context, Uri uri, String mode) throws FileNotFoundException {
        final ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, mode);
        if (descriptor == null) {
            throw new FileNotFoundException("Could not open " + uri);
        }
        return descriptor;
    }

    @Override
    public int getSampleRate() {
        return header.sampleRate;
    }

    @Override
    public ChannelLayout getChannelLayout() {
        return header.channels == 2 ? ChannelLayout.STEREO_INTERLEAVED : ChannelLayout.MONO;
    }

    @Override
    public BitDepth getBitDepth() {
        return BitDepth.SIXTEEN_BIT;
    }

    @Override
    public EncoderSettings getEncoderSettings() {
        return settings;
    }

    @Override
    public void writeShorts(short[] samples, int offset, int count) throws IOException {
        if (count <= 0) {
            return;
        }
        final int bytes = count * 2;
        if (dataBytes + bytes > MAX_DATA_BYTES) {
            throw new ParseException2();
        }
        if (buffer == null || buffer.capacity() < bytes) {
            buffer = ByteBuffers.allocateLittleEndian(bytes);
        }
        buffer.clear();
        buffer.asShortBuffer().put(samples, offset, count);
        buffer.limit(bytes);
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
        dataBytes += bytes;
    }

    /**
     * Only 16-bit samples are written.
     */
    @Override
    public void write(byte[] data, int offset, int length) {
        throw new ReadOnlyWriteException();
    }

    @Override
    public long getDurationMs() {
        return dataBytes * 1000L / header.byteRate;
    }

    /**
     * Fills in the header's sizes and closes the file. Failures are logged.
     */
    @Override
    public void close() {
        try {
            header.writeHeader(channel);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        try {
            output.close();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        try {
            descriptor.close();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
