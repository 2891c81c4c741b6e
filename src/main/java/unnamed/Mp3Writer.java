/*
 * Encodes 16-bit PCM samples to MP3 through a native LAME encoder and streams the frames into a
 * file opened from a content Uri. writeShorts encodes each batch into a reusable byte buffer,
 * writes the result straight out and counts samples for getDurationMs. close then flushes the
 * encoder's remaining frames, appends an optional trailer and releases the encoder, stream and
 * descriptor. One constructor starts a new file; the other reopens an existing one, appends after
 * its end and carries over the earlier sample count.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.brinevan.audio.codec.mp3.LameWrapper;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class Mp3Writer implements AudioSource2 {
    public final EncoderLossless statsTracker;
    public final int sampleRate;

    @Override
    public ChannelLayout getChannelLayout() {
        return this.stereo ? ChannelLayout.STEREO_INTERLEAVED : ChannelLayout.MONO;
    }

    public final OutputStream outputStream;

    @Override
    public void writeShorts(short[] samples, int offset, int count) throws IOException {
        // A count of zero or less writes nothing and leaves samplesWritten unchanged.
        if (count > 0) {
            int encoded;
            // The buffer only grows and is kept between calls. Its size comes from the whole array
            // length, not count, so 4096 samples need 1.25 × 4096 + 7200 = 12320 bytes.
            if (this.mp3Buffer == null || this.mp3Buffer.length < 1.25D * (double) samples.length + 7200.0D) {
                this.mp3Buffer = new byte[(int) (1.25D * (double) samples.length + 7200.0D)];
            }

            if (this.stereo) {
                long lamePtr = this.lameEncoder.encoderHandle;
                if (lamePtr == 0L) {
                    throw new NullPointerException("lamePtr");
                }
                Objects.requireNonNull(samples, "samples");
                Objects.requireNonNull(this.mp3Buffer, "outMp3Data");
                if (offset < 0) {
                    throw new IllegalArgumentException("offset < 0");
                }
                if (count < 0) {
                    throw new IllegalArgumentException("count < 0");
                }
                if (offset + count > samples.length) {
                    throw new ArrayIndexOutOfBoundsException("offset: " + offset + ", count: " + count + ", length: " + samples.length);
                }
                // count is the number of interleaved shorts, so count / 2 frames per channel are
                // passed.
                // The native side reads from the start of the array, so an offset needs a copy.
                final short[] input = offset == 0 ? samples : Arrays.copyOfRange(samples, offset, offset + count);
                encoded = LameWrapper.encodeSamplesInterleaved(lamePtr, input, count / 2, this.mp3Buffer.length, this.mp3Buffer);
            } else {
                long lamePtr = this.lameEncoder.encoderHandle;
                if (lamePtr == 0L) {
                    throw new IllegalStateException("LAME not initialized");
                }
                Objects.requireNonNull(samples, "samples");
                Objects.requireNonNull(this.mp3Buffer, "outMp3Data");
                if (offset < 0) {
                    throw new IllegalArgumentException("offset < 0");
                }
                if (count < 0) {
                    throw new IllegalArgumentException("count < 0");
                }
                if (offset + count > samples.length) {
                    throw new ArrayIndexOutOfBoundsException("offset: " + offset + ", count: " + count + ", length: " + samples.length);
                }
                final short[] input = offset == 0 ? samples : Arrays.copyOfRange(samples, offset, offset + count);
                // Mono passes the same array as both left and right input, with count samples per
                // channel.
                encoded = LameWrapper.encodeSamples(lamePtr, input, input, count, this.mp3Buffer.length, this.mp3Buffer);
            }

            // A negative native result raises IOException before anything is written, so
            // samplesWritten stays unchanged.
            if (encoded < 0) {
                throw new IOException("Could not encode samples to MP3; result code: " + encoded);
            } else {
                this.outputStream.write(this.mp3Buffer, 0, encoded);
                // samplesWritten counts shorts, interleaved for stereo, and getDurationMs divides
                // them back out by channel count.
                this.samplesWritten += (long) count;
            }
        }
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        // This writer takes samples only through writeShorts and refuses raw bytes.
        throw new ReadOnlyWriteException();
    }

    public final boolean stereo;
    public final int bitRate;

    @Override
    public BitDepth getBitDepth() {
        return BitDepth.SIXTEEN_BIT;
    }

    /**
     * Bytes written after the encoder's final frames on close. This is null unless the appending
     * constructor received one.
     */
    public final byte[] trailer;

    @Override
    public void close() {
        // The trailer shares this try with the encoder flush, so it lands after the last frames
        // and is skipped if the flush throws.
        try {
            this.encodePendingAudio();
            if (this.trailer != null) {
                this.outputStream.write(this.trailer);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // Each release step runs on its own, so a failed flush or write does not stop the encoder,
        // stream or descriptor from closing. The stream is flushed before it is closed, and the
        // descriptor goes last.
        AppUtils.closeQuietly(this.lameEncoder);

        try {
            this.outputStream.flush();
        } catch (Exception e) {
            Logger2.logException(e);
        }

        AppUtils.closeQuietly(this.outputStream);

        AppUtils.closeQuietly(this.descriptor);
    }

    private void encodePendingAudio() throws IOException {
        // A writer closed before any writeShorts call has no buffer yet, so a 65536-byte one is
        // made for the final flush.
        if (this.mp3Buffer == null) {
            this.mp3Buffer = new byte[65536];
        }

        long lamePtr = this.lameEncoder.encoderHandle;
        if (lamePtr == 0L) {
            throw new IllegalStateException("LAME not initialized");
        }
        Objects.requireNonNull(this.mp3Buffer, "outMp3Data");
        int encoded = LameWrapper.flush(lamePtr, this.mp3Buffer);
        // Unlike writeShorts, a flush error is only logged, so close carries on with the trailer
        // and the release steps.
        if (encoded < 0) {
            Logger2.logError("Could not flush samples to MP3; result code: " + encoded);
        } else {
            this.outputStream.write(this.mp3Buffer, 0, encoded);
        }

    }

    public final LameWrapper lameEncoder;

    @Override
    public int getSampleRate() {
        return this.sampleRate;
    }

    @Override
    public EncoderSettings getEncoderSettings() {
        return this.statsTracker;
    }

    public byte[] mp3Buffer;
    public long samplesWritten;
    public final ParcelFileDescriptor descriptor;

    public Mp3Writer(Context context, Uri dst, int sampleRate, int bitRate, boolean stereo, String artist) {
        // Mode rwt opens the target for writing and truncates it, so a new recording replaces any
        // earlier content.
        this.descriptor = AppUtils.openParcelFileDescriptor(context, dst, "rwt");
        this.outputStream = new BufferedOutputStream(new FileOutputStream(this.descriptor.getFileDescriptor()));
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
        this.stereo = stereo;
        this.statsTracker = new EncoderLossless(sampleRate, bitRate, stereo);
        this.trailer = null;
        int channelCount;
        if (artist != null) {
            channelCount = this.stereo ? 2 : 1;
            // The bit rate is divided by 1000, so 128000 becomes 128.
            int quality = this.bitRate / 1000;
            Date creationDate = new Date();
            // With an artist, the encoder also receives that artist, the fixed text "Recording"
            // and the current date. Without one, only the audio settings are passed.
            this.lameEncoder = new LameWrapper(this.sampleRate, channelCount, quality, 2, artist, "Recording", creationDate);
        } else {
            channelCount = this.stereo ? 2 : 1;
            int quality = this.bitRate / 1000;
            this.lameEncoder = new LameWrapper(this.sampleRate, channelCount, quality, 2);
        }

    }

    @Override
    public long getDurationMs() {
        // Multiplying before dividing keeps precision. For 88200 stereo shorts at 44100:
        // 88,200,000,000 / 44100 = 2,000,000, / 2 = 1,000,000, / 1000 = 1000 ms.
        return this.samplesWritten * 1000000L / (long) this.sampleRate / (long) (this.stereo ? 2 : 1) / 1000L;
    }

    public Mp3Writer(Context context, Uri dst, int sampleRate, int bitRate, boolean stereo, byte[] trailer, long samplesWritten) throws IOException {
        // Mode rw keeps the existing content, and moving the channel to its size makes every later
        // write land after the current end of the file.
        this.descriptor = AppUtils.openParcelFileDescriptor(context, dst, "rw");
        FileOutputStream fileOutputStream = new FileOutputStream(this.descriptor.getFileDescriptor());
        FileChannel channel = fileOutputStream.getChannel();
        channel.position(channel.size());
        this.outputStream = new BufferedOutputStream(fileOutputStream);
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
        this.stereo = stereo;
        this.statsTracker = new EncoderLossless(sampleRate, bitRate, stereo);
        this.trailer = trailer;
        int channelCount = this.stereo ? 2 : 1;
        int quality = this.bitRate / 1000;
        this.lameEncoder = new LameWrapper(this.sampleRate, channelCount, quality, 2);
        // Restoring the earlier count lets getDurationMs cover both the old audio and the newly
        // appended audio.
        this.samplesWritten = samplesWritten;
    }
}
