/*
 * Copies audio from a source file channel into a destination, starting at a given source byte
 * offset. For wav, a 44-byte header read from the source is written to the destination first, and
 * header handling runs again after the data copy. For mp3, an ID3 tag found by IoUtils is appended
 * at the destination's end. Each stage and the total byte count are logged.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class AudioAppendCopier implements FileStreams.StreamConsumer {
    public final String format;
    public final Uri sourceUri;
    public final Uri destUri;
    public final long offset;

    public AudioAppendCopier(String format, Uri sourceUri, Uri destUri, long offset) {
        this.format = format;
        this.sourceUri = sourceUri;
        this.destUri = destUri;
        this.offset = offset;
    }

    @Override
    public void consume(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException {
        final String format = this.format;
        final Uri sourceUri = this.sourceUri;
        final Uri destUri = this.destUri;
        final long offset = this.offset;
        final FileChannel inputChannel = fileInputStream.getChannel();
        final FileChannel outputChannel = fileOutputStream.getChannel();

        // If this is a wave recording, copy the existing header from the recording.
        if (format.equalsIgnoreCase("wav")) {
            Logger2.logInfo("Copying wave header from " + sourceUri + " to " + destUri);
            final WavHeader waveHeader = WavHeader.readHeader(inputChannel);
            waveHeader.writeHeader(outputChannel);

            // Skip the wave header on the input / output streams.
            inputChannel.position(44);
            outputChannel.position(44);
        }

        Logger2.logInfo("Copying audio data from " + sourceUri + " to " + destUri);
        long bytesCopied = 0;
        // One 64 KiB chunk, reused for every read.
        final ByteBuffer buffer = ByteBuffer.allocate(65536);
        // The offset is an absolute source position. The output keeps its current position: 44
        // after a wav header, or where it started otherwise.
        inputChannel.position(offset);
        int numberOfBytesRead;
        do {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(buffer.capacity());
            // read returns -1 at end of stream and may return 0; either value ends the loop. The
            // limit is then cut to the bytes read so write sends only those. For example, a final
            // 1000-byte read writes 1000 bytes, not 65536.
            if ((numberOfBytesRead = inputChannel.read(buffer)) > 0) {
                ((Buffer) buffer).position(0);
                ((Buffer) buffer).limit(numberOfBytesRead);
                outputChannel.write(buffer);
                bytesCopied += numberOfBytesRead;
            }
        } while (numberOfBytesRead > 0);

        // Only decides whether the ID3 log line below is written.
        boolean logId3Copied = false;

        // If this is a wave recording, copy the header again.
        if (format.equalsIgnoreCase("wav")) {
            final WavHeader waveHeader = WavHeader.readHeader(inputChannel);
            waveHeader.writeHeader(outputChannel);

            // Reposition both channels just past the wave header.
            inputChannel.position(44);
            outputChannel.position(44);
        } else if (format.equalsIgnoreCase("mp3")) {
            // If this is a mp3 recording, copy any ID3 tag from the recording.

            // this will be null if there's no tag found
            final byte[] id3Tag = IoUtils.readId3Tag(inputChannel);
            if (id3Tag != null) {
                // Moving to the current size appends the tag after the copied audio instead of
                // overwriting data.
                outputChannel.position(outputChannel.size());
                outputChannel.write(ByteBuffer.wrap(id3Tag));
                logId3Copied = true;
            }

            if (logId3Copied) {
                Logger2.logInfo("Copied ID3 tag from " + sourceUri + " to " + destUri);
            }
        }

        Logger2.logInfo("Finished copying appended audio data from " + sourceUri + " to " + destUri + "; copied " + bytesCopied + " bytes.");
    }
}
