// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: AdEventTask, with the members they call. No ad ever
// loads.
package unnamed;

import com.google.android.gms.internal.ads.zzakv;
import com.google.android.gms.internal.ads.zzbbi;

public class AdEventTask implements Runnable {
    public AdEventTask(zzbbi zzbbi, zzakv ad) {
    }

    @Override
    public void run() {
    }
}
