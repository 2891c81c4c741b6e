// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ByteRopeIterator, with the members they call. No ad
// ever loads.
package unnamed;

public class ByteRopeIterator {
    public ByteRopeIterator(ByteRope source, Object object) {
    }

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        return null;
    }
}
