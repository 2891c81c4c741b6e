// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: CustomTabsIntentLauncher, with the members they
// call. No ad ever loads.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CustomTabsIntentLauncher {
    public CustomTabsIntentLauncher(Intent viewIntent, Object object) {
    }

    public void launchUrl(Context context, Uri uri) {
    }
}
