// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: op2, with the members they call. No ad ever loads.
package unnamed;

import java.util.Map;

public class op2 {
    public Map.Entry<Object, Object> a;
}
