/*
 * Operations of an audio encoder: configure from an input format, start, write samples with their
 * buffer info, stop, release, and reconfigure for a new input format.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface MediaEncoder {
    void configure(MediaFormat inputFormat)
            throws InvalidFormatException, InvalidFileTypeException, UnsupportedChannelCountException,
            SampleRateException;

    void start();

    void stop();

    void release();

    void writeSample(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException;

    void reconfigure(MediaFormat inputFormat) throws SampleRateException, UnsupportedChannelCountException;
}
