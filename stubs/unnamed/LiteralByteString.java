// Stand-in for play-services-ads' copy of protobuf's LiteralByteString (the ads SDK is not served
// at the release the code calls), under the name the copies in unnamed give it: a byte string over
// an array, which SubByteString narrows. No ad ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

public class LiteralByteString extends ConstantCountMatcher {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Where the bytes start in the array. */
    public int getOffsetIntoBytes() {
        return 0;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte zzgh(int index) {
        return bytes[index];
    }

    @Override
    public byte zzgi(int index) {
        return bytes[index];
    }

    @Override
    public void zzb(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public boolean isCompatible(zzelq other, int fsCount, int updateKey) {
        return false;
    }
}
