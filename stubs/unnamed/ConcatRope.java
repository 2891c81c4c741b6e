// Stand-in for play-services-ads' copy of protobuf's RopeByteString (the ads SDK is not served at
// the release the code calls), under the name the copies in unnamed give it: a byte string made of
// two pieces, with the members RopeBuilder uses. No ad ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

public class ConcatRope extends zzelq {
    /** The least length of a rope of each depth: Fibonacci numbers, as protobuf's ropes use. */
    public static final int[] minLengthByDepth = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377,
            610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811,
            514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169,
            63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903,
            Integer.MAX_VALUE};

    public final zzelq left;
    public final zzelq right;
    public final int totalLength;

    public ConcatRope(zzelq left, zzelq right) {
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
    }

    /** The least length of a rope of the given depth. */
    public static int minLength(int depth) {
        return depth >= minLengthByDepth.length ? Integer.MAX_VALUE : minLengthByDepth[depth];
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public byte zzgh(int index) {
        zzad(index, totalLength);
        return index < left.size() ? left.zzgh(index) : right.zzgh(index - left.size());
    }
}
