package unnamed;

/**
 * Where the reward dialog gets its rewarded ads: one ad unit, shown over one activity.
 * {@link RewardedAdRequest} implements it; {@link RewardedAdLoader} requests ads from it.
 */
public interface AdSource {
}
