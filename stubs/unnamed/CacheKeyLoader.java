// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: CacheKeyLoader, with the members they call. No ad
// ever loads.
package unnamed;

public class CacheKeyLoader {
    public Object cacheKey;

    public Object buildLegacyKey() {
        return null;
    }
}
