// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: CacheManager, with the members they call. No ad
// ever loads.
package unnamed;

public class CacheManager {
    public ChangeHandler changeHandler;

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface ChangeHandler {
        void zzxp();
    }
}
