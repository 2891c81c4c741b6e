package unnamed;

import com.google.android.gms.internal.ads.zzjz;
import com.google.android.gms.internal.ads.zzpn;

import java.io.IOException;

/**
 * Reader for variable-length integers whose length is given by the leading bits of the first byte.
 */
public final class VarintReader2 {

    public int bytesConsumed;
    public final zzpn scratch;

    public VarintReader2() {
        scratch = new zzpn(8);
    }

    /**
     * Attempt to read a variable-length integer.
     *
     * @param input The input from which to read.
     * @return The variable-length integer, or Long.MIN_VALUE if the first byte is zero.
     * @throws IOException If an error occurs reading from the input.
     * @throws InterruptedException If the thread is interrupted.
     */
    public final long readVarint(zzjz input)
        throws IOException, InterruptedException {
        input.zza(this.scratch.data, 0, 1);
        int firstByte = this.scratch.data[0] & 255;
        // A zero byte has no marker bit, so its length is undefined. The sentinel is returned,
        // nothing more is read, and bytesConsumed is unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 128;
        int len;
        // Each leading zero bit adds one byte. With 0x41, len is 1.
        for(len = 0; (firstByte & mask) == 0; ++len) {
            mask >>= 1;
        }

        // The marker bit is cleared so it is not part of the value. Bytes 0x41 0x02 give 0x0102 =
        // 258.
        firstByte &= ~mask;
        input.zza(this.scratch.data, 1, len);

        for(int i = 0; i < len; ++i) {
            firstByte = (firstByte << 8) + (this.scratch.data[i + 1] & 255);
        }

        // Counts the first byte too and accumulates across calls.
        this.bytesConsumed = len + 1 + this.bytesConsumed;
        return (long)firstByte;
    }
}
