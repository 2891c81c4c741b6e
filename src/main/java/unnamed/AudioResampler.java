/*
 * Converts blocks of short samples from an input source's format to an output source's format,
 * lowering the sample rate, channel count and bit depth as needed. The constructor compares the
 * two sources once and creates only the stages that differ, leaving the others null. It rejects an
 * output rate above the input rate, and it rejects mono input with stereo output. writeSamples
 * then runs the stages that exist, in place over the same array, in a fixed order: channel
 * reduction, then rate conversion, then bit-depth conversion. It passes the sample count from each
 * stage to the next before writing to the output.
 */
package unnamed;

import java.io.IOException;

public class AudioResampler {
    public final BitDepth inputBitDepth;
    public final ShortArrayReader rateConverter;
    public final Listener listener;
    public final BlockDownsampler channelDecimator;
    public final AudioSource input;
    public final ShortToByteConverter bitDepthConverter;
    public final AudioSource2 output;

    public AudioResampler(final AudioSource input, final AudioSource2 output, final Listener listener) {
        final ChannelLayout stereo = ChannelLayout.STEREO_INTERLEAVED;
        final int inputRate = input.getSampleRate();
        final int outputRate = output.getSampleRate();
        final ChannelLayout inputLayout = input.getChannelLayout();
        final ChannelLayout outputLayout = output.getChannelLayout();
        this.inputBitDepth = input.getBitDepth();
        final BitDepth outputBitDepth = output.getBitDepth();
        // Only rates that do not increase get through; a higher output rate falls through to the
        // exception at the end of the constructor.
        if (inputRate >= outputRate) {
            final ChannelLayout mono = ChannelLayout.MONO;
            if (inputLayout == mono && outputLayout == stereo) {
                throw new IllegalArgumentException("If input is mono, output must also be mono");
            }
            this.input = input;
            this.output = output;
            this.listener = listener;
            if (outputRate < inputRate) {
                // A whole-number ratio uses block downsampling by that factor, e.g. 48000 to 16000
                // gives 3. Any other ratio stays fractional, e.g. 44100 to 16000 gives 2.75625.
                if (inputRate % outputRate != 0) {
                    this.rateConverter = new FractionalResampler((double) inputRate / outputRate);
                }
                else {
                    this.rateConverter = new BlockDownsampler(inputRate / outputRate);
                }
            }
            else {
                // Equal rates need no rate stage.
                this.rateConverter = null;
            }
            if (inputLayout == stereo && outputLayout == mono) {
                // Going from stereo to mono reuses the block downsampler with a factor of 2 on the
                // interleaved samples.
                this.channelDecimator = new BlockDownsampler(2);
            }
            else {
                this.channelDecimator = null;
            }
            // Only the 16-bit to 8-bit case gets a converter; every other pairing writes the
            // shorts unchanged.
            if (this.inputBitDepth == BitDepth.SIXTEEN_BIT && outputBitDepth == BitDepth.EIGHT_BIT) {
                this.bitDepthConverter = new ShortToByteConverter(8192);
                return;
            }
            this.bitDepthConverter = null;
            return;
        }
        throw new IllegalArgumentException("Output sample rate " + outputRate + " must be less than or equal to input sample rate " + inputRate);
    }

    public final void writeSamples(final short[] array, int n) throws IOException {
        final BlockDownsampler channelDecimator = this.channelDecimator;
        if (channelDecimator != null) {
            // Each stage rewrites the array in place and returns a new count, which the next stage
            // and the final write use. Channels are reduced first, so the rate stage works on the
            // already reduced stream.
            n = channelDecimator.read(array, n);
        }
        final ShortArrayReader rateConverter = this.rateConverter;
        if (rateConverter != null) {
            n = rateConverter.read(array, n);
        }
        final ShortToByteConverter bitDepthConverter = this.bitDepthConverter;
        if (bitDepthConverter != null) {
            // The converted bytes are written using the count from the last stage that ran.
            this.output.write(bitDepthConverter.convertToBytes(array, n), 0, n);
        }
        else {
            this.output.writeShorts(array, 0, n);
        }
    }

    public interface Listener {
    }
}
