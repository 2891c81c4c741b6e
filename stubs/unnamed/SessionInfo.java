// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: SessionInfo, with the members they call. No ad ever
// loads.
package unnamed;

import android.content.Context;

public class SessionInfo {
    public Context context;
    public Object session;
}
