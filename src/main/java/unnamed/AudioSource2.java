package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * An audio file being written from 16-bit PCM: WAVE, MP3 or AAC. Samples are interleaved for
 * stereo. close() finishes the file.
 */
public interface AudioSource2 extends Closeable {
    int getSampleRate();

    ChannelLayout getChannelLayout();

    BitDepth getBitDepth();

    EncoderSettings getEncoderSettings();

    /**
     * Writes count samples from samples, starting at offset.
     */
    void writeShorts(short[] samples, int offset, int count) throws IOException;

    /**
     * Writes raw sample bytes; only writers of 8-bit data accept these.
     */
    void write(byte[] data, int offset, int length) throws IOException;

    /**
     * The length of the audio in the file so far, in milliseconds, including audio that was
     * there before appending.
     */
    long getDurationMs();

    @Override
    void close();
}
