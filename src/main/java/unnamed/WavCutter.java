/*
 * Deletes a time range from a WAV file. It reads the header, converts startTime and endTime to
 * sample indexes clamped to the range 0 to the last sample, and turns those indexes into a byte
 * range. If fewer than eight samples would remain, the output is cut to the 44-byte header plus
 * eight zeroed frames. If the range reaches the last sample, the output is truncated at the range
 * start; otherwise the range is removed. In every case the header is written back and the stream
 * flushed.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class WavCutter implements FileStreams.StreamConsumer {
    public final long startTime;
    public final boolean toEnd;
    public final long endTime;
    public final Uri uri;

    public WavCutter(long startTime, boolean toEnd, long endTime, Uri uri) {
        this.startTime = startTime;
        this.toEnd = toEnd;
        this.endTime = endTime;
        this.uri = uri;
    }

    @Override
    public final void consume(FileInputStream inputStream, FileOutputStream outputStream) throws IOException {
        WavHeader header = WavHeader.readHeader(inputStream.getChannel());
        final long rawSamples = IoUtils.getWavSampleCount(inputStream.getChannel(), header);
        // An empty file gives -1 here, and the clamps below then bring both indexes to 0.
        final long maxSample = rawSamples - 1;
        final long startSampleCoerced = Math.min(maxSample, IoUtils.timeToSample(startTime, header.sampleRate, maxSample));
        final long startSample = Math.max(0L, startSampleCoerced);
        final long endSample;
        if (toEnd) {
            endSample = Math.max(0L, maxSample);
        } else {
            final long endSampleCoerced = Math.min(maxSample, IoUtils.timeToSample(endTime, header.sampleRate, maxSample));
            endSample = Math.max(0L, endSampleCoerced);
        }

        // With 1000 samples and a range of 100 to 899, 1000 - 800 = 200 samples remain.
        final long samplesAfterTrim = rawSamples - (endSample - startSample + 1);
        if (samplesAfterTrim < 8) {
            StringHelper.logUriWithSuffix("Delete from: trimming ", uri, " to empty with eight empty frames");

            // Keep only the header and write eight silent frames after it.
            final int byteSize = header.bytesPerSample * header.channels;
            // The argument is the last byte index kept, as in the startByte - 1 call below, so 43
            // keeps exactly 44 header bytes.
            IoUtils.truncateAfter(outputStream.getChannel(), 43L);
            outputStream.getChannel().position(44L);
            // One frame holds bytesPerSample times channels bytes; for 16-bit stereo that is 4
            // bytes, so 32 zero bytes are written.
            final byte[] empty = new byte[byteSize * 8];

            outputStream.write(empty);
        } else {
            final long startByte = IoUtils.sampleToBytePosition(startSample, header);
            // Last byte of endSample, found as the first byte of the next sample minus one.
            final long endByte = IoUtils.sampleToBytePosition(endSample + 1, header) - 1;
            final long length = inputStream.getChannel().size();

            Logger2.logInfo("Deleting byte range [" + startByte + ", " + endByte + "] from " + uri + " with length " + length);

            // When the range runs to the end, no data follows it, so truncating is enough.
            if (endSample == maxSample) {
                IoUtils.truncateAfter(outputStream.getChannel(), startByte - 1);
            } else {
                IoUtils.removeRange(inputStream.getChannel(), outputStream.getChannel(), endByte + 1, startByte);
            }
        }
        // Runs after both branches, so the header is rewritten whichever way the data changed.
        header.writeHeader(outputStream.getChannel());
        outputStream.flush();
    }
}
