// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ArrayEncoder, with the members they call. No ad
// ever loads.
package unnamed;

public class ArrayEncoder {
    public static int stateForThreeBytes(int lead, int second, int third) {
        return 0;
    }

    public static int stateForTwoBytes(int lead, int second) {
        return 0;
    }
}
