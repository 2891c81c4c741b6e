// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: NamedCharMatcher, with the members they call. No ad
// ever loads.
package unnamed;

public class NamedCharMatcher {
    public NamedCharMatcher(String text) {
    }

    public int indexIn(CharSequence sequence, int index) {
        return 0;
    }

    public boolean matches(char value) {
        return false;
    }
}
