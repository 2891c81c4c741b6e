package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Utility class for parsing and extracting information from ADTS headers.
 */
public final class AdtsHeaderParser {

    /**
     * Parse the header of an ADTS frame and retrieve the frame length field.
     *
     * @param header an ADTS header. Must be at least 6 bytes long
     * @return the frame length
     */
    public static int getFrameLength(final byte[] header) {
        // The 13-bit length is built from three parts: the low 2 bits of byte 3, all of byte 4 and
        // the top 3 bits of byte 5. For example, 0x01, 0x02, 0x20 gives 2048 + 16 + 1 = 2065.
        return ((header[3] & 0x03) << 11)
                | ((header[4] & 0xFF) << 3)
                | ((header[5] & 0xE0) >> 5);
    }

    /**
     * Parse the header of an ADTS frame and retrieve the number of channels in that
     * frame.
     *
     * @param header an ADTS header. Must be at least 32 bits long
     * @return the number of channels used in the frame
     * @throws IOException if the ADTS header specifies an unsupported channel
     *                     configuration
     */
    public static int getChannelCount(final byte[] header) throws IOException {
        // The 3-bit channel config comes from the low bit of byte 2 and the top two bits of byte
        // 3. Only 1 (mono) and 2 (stereo) are accepted; 0 and 3 to 7 throw.
        final int channelConfig = ((header[2] & 0x01) << 2)
                | ((header[3] & 0xC0) >> 6);

        final int channels;
        if (channelConfig == 1) {
            channels = 1;
        } else if (channelConfig == 2) {
            channels = 2;
        } else {
            throw new IOException(StringHelper.concatStringNumber("unsupported channel config index ", channelConfig));
        }

        return channels;
    }

    /**
     * Parse the header of an ADTS frame and retrieve the sample rate in that frame.
     *
     * @param header an ADTS header. Must be at least 24 bits long
     * @return the sample rate
     * @throws IOException if the ADTS header specifies an unsupported sample rate
     */
    public static int getSampleRate(final byte[] header) throws IOException {
        // The 4-bit index is taken from bits 5 to 2 of byte 2. For example, 0x50 gives 4, which is
        // 44100 Hz. Indexes 13 to 15 throw.
        final int sampleRateIndex = ((header[2] & 0x3C) >> 2);
        final int sampleRate;

        switch(sampleRateIndex) {
            case 0:
                sampleRate = 96000;
                break;
            case 1:
                sampleRate = 88200;
                break;
            case 2:
                sampleRate = 64000;
                break;
            case 3:
                sampleRate = 48000;
                break;
            case 4:
                sampleRate = 44100;
                break;
            case 5:
                sampleRate = 32000;
                break;
            case 6:
                sampleRate = 24000;
                break;
            case 7:
                sampleRate = 22050;
                break;
            case 8:
                sampleRate = 16000;
                break;
            case 9:
                sampleRate = 12000;
                break;
            case 10:
                sampleRate = 11025;
                break;
            case 11:
                sampleRate = 8000;
                break;
            case 12:
                sampleRate = 7350;
                break;
            default:
                throw new IOException(StringHelper.concatStringNumber("unsupported frequency index ", sampleRateIndex));
        }

        return sampleRate;
    }

    /**
     * Read and validate an ADTS header from the provided channel, leaving the
     * position where it was after reading the header.
     *
     * @param channel a channel to read the header from
     * @param header a buffer of at least 7 bytes in which to store the header
     * @throws IOException if the header is invalid or the stream is corrupted
     */
    public static void checkHeader(final FileChannel channel, final byte[] header) throws IOException {
        // Makes a single read, so a short read throws even if more bytes would follow. The array
        // must hold at least 7 bytes because byte 6 is read below.
        if (channel.read(ByteBuffer.wrap(header)) < header.length) {
            throw new IOException("Incomplete header");
        }

        // The 12-bit sync word spans all of byte 0 and the high nibble of byte 1.
        if ((header[0] & 0xFF) != 0xFF) {
            throw new IOException("first 12 bits need to be 0xFFF");
        }
        if ((header[1] & 0xF0) != 0xF0) {
            throw new IOException("first 12 bits need to be 0xFFF");
        }

        // The low two bits of byte 6 store the frame count minus one, so any nonzero value is
        // rejected.
        final int frames = (header[6] & 0x03) + 1;
        if (frames != 1) {
            throw new IOException("Only support one AAC frame per ADTS frame");
        }
    }

}
