// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: gp2, with the members they call. No ad ever loads.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class gp2<T> {
    public SortedFields a;

    public static int l(Map.Entry<?, ?> entry) {
        return 0;
    }

    public boolean a() {
        return false;
    }

    public Iterator b() {
        return null;
    }

    public static class SortedFields {
        public int d() {
            return 0;
        }

        public Iterable<Map.Entry<Object, Object>> e() {
            return null;
        }

        public Map.Entry<Object, Object> h(int index) {
            return null;
        }
    }
}
