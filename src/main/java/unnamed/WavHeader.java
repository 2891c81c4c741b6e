/*
 * Reads, checks and writes the 44-byte canonical WAV header for PCM audio. parseHeader pulls the
 * channel count, sample rate and byte rate from a header's bytes and builds a WavHeader, which
 * derives bytes per sample from them. It rejects anything other than mono or stereo, 8 or 16 bit,
 * and rates up to 48000. writeHeader rewrites the header at the start of a file from the file's
 * current size, so its sizes are right only once the data is in place.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class WavHeader {
    public final short channels;
    public final int bytesPerSample;
    public final int sampleRate;
    public final int byteRate;
    public ByteBuffer buffer;

    public WavHeader(final int sampleRate, final int byteRate, final short channels) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.byteRate = byteRate;

        // Integer division: 176400 bytes per second at 44100 Hz stereo gives 176400 / 44100 / 2 =
        // 2 bytes per sample. A rate or channel count of 0 would divide by zero, which is why
        // parseHeader checks for those first.
        bytesPerSample = byteRate / sampleRate / channels;
    }

    public static WavHeader parseHeader(final byte[] bytes) throws UnsupportedBitDepthException, UnsupportedChannelCountException, SampleRateException {
        // One 4-byte little-endian scratch buffer is reused for each field. Setting the limit to
        // the field width keeps each put in bounds, and rewinding to 0 lets the get read back the
        // value just copied.
        final ByteBuffer buffer = ByteBuffers.allocateLittleEndian(4);

        ((Buffer) buffer).limit(2);
        ((Buffer) buffer).position(0);
        buffer.put(bytes, 22, 2);
        ((Buffer) buffer).position(0);
        final short channels = buffer.getShort();

        ((Buffer) buffer).limit(4);
        ((Buffer) buffer).position(0);
        buffer.put(bytes, 24, 4);
        ((Buffer) buffer).position(0);
        final int sampleRate = buffer.getInt();

        ((Buffer) buffer).limit(4);
        ((Buffer) buffer).position(0);
        buffer.put(bytes, 28, 4);
        ((Buffer) buffer).position(0);
        final int byteRate = buffer.getInt();

        if (sampleRate == 0) {
            throw new SampleRateException(sampleRate);
        } else if (channels == 0) {
            throw new UnsupportedChannelCountException(channels);
        }

        final WavHeader wavHeader = new WavHeader(sampleRate, byteRate, channels);

        // Checks run in this order: sample rate, then bit depth, then channel count. Past the zero
        // checks above, the sample rate has only an upper bound.
        if (wavHeader.sampleRate > 48000) {
            throw new SampleRateException(wavHeader.sampleRate);
        } else if (wavHeader.bytesPerSample != 1 && wavHeader.bytesPerSample != 2) {
            throw new UnsupportedBitDepthException(wavHeader.bytesPerSample * 8);
        } else if (channels < 1 || channels > 2) {
            throw new UnsupportedChannelCountException(wavHeader.channels);
        }

        return wavHeader;
    }

    public static WavHeader readHeader(final FileChannel channel) throws IOException {
        // Header is 44 bytes
        final byte[] bytes = new byte[44];
        final ByteBuffer littleEndianHeader = ByteBuffer.wrap(bytes);
        littleEndianHeader.order(ByteBuffers.littleEndian);
        // Reads from file offset 0 without moving the channel position. Bytes not read stay 0, and
        // a resulting zero sample rate or channel count makes parseHeader throw.
        channel.read(littleEndianHeader, 0);

        return parseHeader(bytes);
    }

    public void writeHeader(final FileChannel fileChannel) throws IOException {
        if (buffer == null) {
            buffer = ByteBuffers.allocateLittleEndian(44);
        }

        ((Buffer) buffer).position(0);
        buffer.put((byte) 'R');
        buffer.put((byte) 'I');
        buffer.put((byte) 'F');
        buffer.put((byte) 'F');
        // RIFF size is the file size minus 8, clamped to 0 through 0xFFFFFFFF and written as 32
        // bits. A 1,000,044-byte file gives 1,000,036 here and 1,000,000 as the data size below.
        buffer.putInt((int) Math.min(Math.max(fileChannel.size() - 8, 0), 0xFFFFFFFFL));
        buffer.put((byte) 'W');
        buffer.put((byte) 'A');
        buffer.put((byte) 'V');
        buffer.put((byte) 'E');
        buffer.put((byte) 'f');
        buffer.put((byte) 'm');
        buffer.put((byte) 't');
        buffer.put((byte) ' ');
        buffer.putInt(16); // size
        buffer.putShort((short) 1); // pcm
        buffer.putShort(channels); // chan
        buffer.putInt(sampleRate); // samplerate
        // Recomputed from the fields rather than copied from byteRate, so a byteRate that is not
        // an exact multiple is written rounded down.
        buffer.putInt(sampleRate * bytesPerSample * channels); // bytes per second
        buffer.putShort((short) (bytesPerSample * channels)); // blocksize
        buffer.putShort((short) ((short) bytesPerSample * 8)); // bits per sample
        buffer.put((byte) 'd');
        buffer.put((byte) 'a');
        buffer.put((byte) 't');
        buffer.put((byte) 'a');
        buffer.putInt((int) Math.min(Math.max(fileChannel.size() - 44, 0), 0xFFFFFFFFL)); // data size

        ((Buffer) buffer).position(0);
        // Writes at absolute offset 0, leaving the channel position where the caller's data writes
        // left it.
        fileChannel.write(buffer, 0);
    }
}
