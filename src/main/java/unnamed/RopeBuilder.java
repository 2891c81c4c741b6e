package unnamed;

import com.google.android.gms.internal.ads.zzelq;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Combines rope pieces on a stack so that the finished concatenations stay balanced by length.
 */
public final class RopeBuilder {
    /** Scratch space */
    public final ArrayDeque<zzelq> pieces = new ArrayDeque<>();

    /**
     * The marker argument is not used.
     */
    public RopeBuilder(RopeAccessMarker marker) {
    }

    /*
     * Adds a rope piece. Unbalanced concatenations are split into their halves first; balanced
     * pieces are pushed onto the stack, merging with smaller pieces on the stack so that each
     * piece is at least as big as the one above it.
     */
    public final void appendRope(zzelq rope) {
        ConcatRope concatRope;
        // Left halves are added recursively first. The loop then continues with the right half
        // until a piece passes zzbhm.
        for (; !rope.zzbhm(); rope = concatRope.right) {
            if (!(rope instanceof ConcatRope)) {
                String valueOf = String.valueOf(rope.getClass());
                // Only ConcatRope can be split. The capacity hint 49 is the length of the message
                // prefix.
                throw new IllegalArgumentException(StringHelper.concatTwoStrings(valueOf.length() + 49, "Has a new type of ByteString been created? Found ", valueOf));
            }
            concatRope = (ConcatRope) rope;
            appendRope(concatRope.left);
        }

        // Find the depth whose minimum length does not exceed the rope size.
        int depthBin = Arrays.binarySearch(ConcatRope.minLengthByDepth, rope.size());
        // A miss returns -(point)-1, and point-1 is the last depth whose minimum length is at most
        // the size. For example, a size between the entries at depths 3 and 4 returns -5, giving
        // depth 3.
        if (depthBin < 0) {
            int insertionPoint = -(depthBin + 1);
            depthBin = insertionPoint - 1;
        }
        int binEnd = ConcatRope.minLength(depthBin + 1);

        // A top piece smaller than the next depth's minimum must be merged rather than stacked.
        if (!pieces.isEmpty() && pieces.peek().size() < binEnd) {
            int binStart = ConcatRope.minLength(depthBin);
            zzelq newTree = pieces.pop();
            while (!pieces.isEmpty() && pieces.peek().size() < binStart) {
                zzelq left = pieces.pop();
                newTree = new ConcatRope(left, newTree);
            }

            ConcatRope merged = new ConcatRope(newTree, rope);
            while (!pieces.isEmpty()) {
                int length = merged.totalLength;
                int depth = Arrays.binarySearch(ConcatRope.minLengthByDepth, length);
                if (depth < 0) {
                    int insertionPoint = -(depth + 1);
                    depth = insertionPoint - 1;
                }
                // Merging stops once the piece below reaches the minimum length one depth above
                // the merged tree.
                depth++;
                int minLength = ConcatRope.minLength(depth);
                if (pieces.peek().size() >= minLength) {
                    break;
                }
                zzelq left = pieces.pop();
                merged = new ConcatRope(left, merged);
            }
            pieces.push(merged);
            return;
        }
        pieces.push(rope);
    }

}
