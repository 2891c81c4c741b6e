// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: BannerAdWrapper, with the members they call. No ad
// ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzant;

public class BannerAdWrapper {
    public BannerAdWrapper(zzant bannerListener) {
    }
}
