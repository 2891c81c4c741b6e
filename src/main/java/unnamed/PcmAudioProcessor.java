/*
 * Rewrites input bytes as two-byte groups behind the zzij interface, taking one, four or three
 * input bytes per group by encoding code. zzb stores the format and must precede zzn, which throws
 * IllegalStateException for encodings 0 and 2. zzn fills a reused direct buffer and publishes it
 * as outputBuffer; zzfq hands it out once, so zzfi reports done only after zzfp and a drain.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzii;
import com.google.android.gms.internal.ads.zzij;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PcmAudioProcessor implements zzij {

    public ByteBuffer buffer = zzij.zzajm;
    public boolean inputEnded;
    public ByteBuffer outputBuffer = buffer;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int encoding = 0;

    /**
     * Throws zzii for encodings other than 2, 3, Integer.MIN_VALUE and 0x40000000; returns false
     * when nothing changed.
     */
    @Override
    public final boolean zzb(int sampleRate, int channelCount, int encoding) throws zzii {
        if (encoding != 3 && encoding != 2 && encoding != Integer.MIN_VALUE
                && encoding != 0x40000000) {
            throw new zzii(sampleRate, channelCount, encoding);
        }
        if (this.sampleRate == sampleRate
                && this.channelCount == channelCount
                && this.encoding == encoding) {
            return false;
        }
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        // Encoding 2 leaves isActive false, so the reused buffer is released.
        if (encoding == 2) {
            buffer = zzij.zzajm;
        }
        return true;
    }

    @Override
    public final boolean isActive() {
        return encoding != 0 && encoding != 2;
    }

    @Override
    public final int zzfn() {
        return channelCount;
    }

    @Override
    public final int zzfo() {
        return 2;
    }

    @Override
    public final void zzn(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;

        // Resize buffer if necessary.
        int resampledSize;
        // e.g. 6 remaining bytes give 12 for encoding 3, 8 give 4 for 0x40000000, 9 give 6 for
        // Integer.MIN_VALUE.
        switch (encoding) {
            case 3:
                resampledSize = remaining << 1;
                break;
            case 0x40000000:
                resampledSize = remaining / 2;
                break;
            case Integer.MIN_VALUE:
                resampledSize = (remaining / 3) << 1;
                break;
            default:
                throw new IllegalStateException();
        }
        // Reallocated only when too small; otherwise clear reuses the capacity.
        if (buffer.capacity() < resampledSize) {
            buffer = ByteBuffer.allocateDirect(resampledSize).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }

        // Resample the little endian input and update the input/output buffers.
        switch (encoding) {
            // Each byte becomes 0 then its unsigned value minus 128, e.g. 200 gives 0, 72.
            case 3:
                for (int i = position; i < limit; i++) {
                    buffer.put((byte) 0);
                    buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
                }
                break;
            // Keeps bytes 2 and 3 of each four-byte group; absolute gets leave inputBuffer's
            // position alone.
            case 0x40000000:
                for (int i = position; i < limit; i += 4) {
                    buffer.put(inputBuffer.get(i + 2));
                    buffer.put(inputBuffer.get(i + 3));
                }
                break;
            case Integer.MIN_VALUE:
                for (int i = position; i < limit; i += 3) {
                    buffer.put(inputBuffer.get(i + 1));
                    buffer.put(inputBuffer.get(i + 2));
                }
                break;
            default:
                throw new IllegalStateException();
        }
        // All input is marked consumed, and flip exposes just the written bytes.
        inputBuffer.position(inputBuffer.limit());
        buffer.flip();
        outputBuffer = buffer;
    }

    @Override
    public final void zzfp() {
        inputEnded = true;
    }

    /**
     * Returns pending output once; a second call before zzn returns zzij.zzajm.
     */
    @Override
    public final ByteBuffer zzfq() {
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = zzij.zzajm;
        return outputBuffer;
    }

    @Override
    public final boolean zzfi() {
        return inputEnded && outputBuffer == zzij.zzajm;
    }

    @Override
    public final void flush() {
        outputBuffer = zzij.zzajm;
        inputEnded = false;
    }

    @Override
    public final void reset() {
        // After reset any accepted format makes zzb return true.
        flush();
        buffer = zzij.zzajm;
        sampleRate = -1;
        channelCount = -1;
        encoding = 0;
    }

}
