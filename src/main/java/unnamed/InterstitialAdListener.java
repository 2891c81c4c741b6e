package unnamed;

/**
 * A callback told that the interstitial ad failed to load; it declares no members.
 */
public interface InterstitialAdListener extends Callbacks.Callback {
}
