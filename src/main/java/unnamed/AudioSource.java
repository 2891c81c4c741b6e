package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Decoded audio read as 16-bit (or 8-bit) PCM samples: WavFileSource reads WAV files directly and
 * ExtractorAudioReader decodes anything MediaExtractor and MediaCodec can open. Sample counts are
 * in shorts, so a stereo frame counts twice.
 */
public interface AudioSource extends Closeable {
    int getSampleRate();

    ChannelLayout getChannelLayout();

    BitDepth getBitDepth();

    /**
     * Length of the whole stream in milliseconds.
     */
    long getDurationMs();

    /**
     * Fills samples from the start; returns how many were read, and 0 or less at the end.
     */
    int readAll(short[] samples) throws IOException;

    /**
     * Reads up to count samples into samples at offset; returns how many were read, and 0 or
     * less at the end.
     */
    int readShorts(short[] samples, int offset, int count) throws IOException;

    int read(byte[] buffer) throws IOException;

    int read(byte[] buffer, int offset, int count) throws IOException;
}
