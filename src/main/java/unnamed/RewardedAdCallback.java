/*
 * Relays rewarded-ad load results to the presenter by posting a failure or success task on its
 * mainHandler, so the handling runs on that handler's thread.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdCallback extends RewardedAdLoadCallback {
  public final RewardedAdRequest.RewardedAdPresenter holder;

  public RewardedAdCallback(RewardedAdRequest.RewardedAdPresenter holder) {
    this.holder = holder;
  }

  @Override
  public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
    holder.mainHandler.post(new RewardedLoadFailureTask(this, loadAdError));
  }

  @Override
  public void onRewardedAdLoaded() {
    holder.mainHandler.post(new RewardedLoadSuccessTask(this));
  }
}
