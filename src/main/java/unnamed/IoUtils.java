package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Byte-level edits of a file opened for both reading and writing (FileStreams.transferStreamsInPlace:
 * the input and output channels share one file), used to cut ranges out of recordings without a
 * second copy, plus the sample arithmetic of 44-byte-header WAV files.
 */
public final class IoUtils {
    /**
     * Size of a canonical WAV header; sample data follows it.
     */
    public static final int WAV_HEADER_SIZE = 44;

    private IoUtils() {
    }

    /**
     * Deletes the bytes [to, from) of the file: everything from from to the end is copied down to
     * to, then the file is cut to its new length. Example: from 30, to 10 on 100 bytes removes
     * bytes 10..29 and leaves 80. Reads and writes are positional, so neither channel's position
     * matters.
     */
    public static void removeRange(FileChannel input, FileChannel output, long from, long to) throws IOException {
        if (from <= to) {
            return;
        }
        final long size = input.size();
        final ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
        long readPosition = from;
        long writePosition = to;
        while (readPosition < size) {
            buffer.clear();
            final int read = input.read(buffer, readPosition);
            if (read <= 0) {
                break;
            }
            buffer.flip();
            while (buffer.hasRemaining()) {
                writePosition += output.write(buffer, writePosition);
            }
            readPosition += read;
        }
        output.truncate(writePosition);
    }

    /**
     * Size of an ID3v1 tag, which fills the last bytes of an mp3 file and starts with "TAG".
     */
    public static final int ID3V1_TAG_SIZE = 128;

    /**
     * The ID3v1 tag at the end of the file, or null if the file has none. The read is positional,
     * so the channel's position doesn't change.
     */
    public static byte[] readId3Tag(FileChannel channel) throws IOException {
        final long size = channel.size();
        if (size < ID3V1_TAG_SIZE) {
            return null;
        }
        final ByteBuffer buffer = ByteBuffer.allocate(ID3V1_TAG_SIZE);
        long position = size - ID3V1_TAG_SIZE;
        while (buffer.hasRemaining()) {
            final int read = channel.read(buffer, position);
            if (read <= 0) {
                return null;
            }
            position += read;
        }
        final byte[] tag = buffer.array();
        if (tag[0] != 'T' || tag[1] != 'A' || tag[2] != 'G') {
            return null;
        }
        return tag;
    }

    /**
     * Keeps bytes 0..lastByte of the file and drops the rest; a shorter file is left alone.
     */
    public static void truncateAfter(FileChannel channel, long lastByte) throws IOException {
        AndroidUtils.truncateChannel(channel, Math.max(0L, lastByte + 1));
    }

    /**
     * Number of sample frames (one sample of every channel) after the header.
     */
    public static long getWavSampleCount(FileChannel channel, WavHeader header) throws IOException {
        final int frameSize = header.bytesPerSample * header.channels;
        return Math.max(0L, channel.size() - WAV_HEADER_SIZE) / frameSize;
    }

    /**
     * The sample frame at timeMs, within [0, maxSample]. Example: 1500 ms at 8000 Hz is frame
     * 12000.
     */
    public static long timeToSample(long timeMs, int sampleRate, long maxSample) {
        return Math.max(0L, Math.min(Math.max(0L, maxSample), timeMs * sampleRate / 1000L));
    }

    /**
     * First byte of a sample frame in the file.
     */
    public static long sampleToBytePosition(long sample, WavHeader header) {
        return WAV_HEADER_SIZE + sample * header.bytesPerSample * header.channels;
    }
}
