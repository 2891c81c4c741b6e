// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: QueueStatistics, with the members they call. No ad
// ever loads.
package unnamed;

public class QueueStatistics {
    public Counters counters;
    public int expiredCount;
    public int hitCount;
    public long lastPollMillis;
    public int pollCount;

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class Counters {
        public boolean zzhsf;
        public int zzhsg;
    }
}
