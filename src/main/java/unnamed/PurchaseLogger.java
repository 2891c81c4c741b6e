/*
 * Logs the outcome of a SKU details query, then passes the same result and list on to a delegate
 * callback.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class PurchaseLogger implements SkuDetailsCallback {
  public final SkuDetailsCallback delegate;

  @Override public final void onSkuDetails(IndexedLabel result, List list) {
    // Index 0 takes the branch that logs a null list as an error, or else each SkuDetails entry at
    // debug level.
    if (result.index == 0) {
      if (list == null) {
        Logger2.logError(new String(Codec.decode(AppUtils.stepChars(
            "U0MydgYmIgBGYgVGbPF2czxnSp92cpVybktGcswHZ193bgMSIuQAYgBGcg=napR2b=VXclU2", 7, 0))));
      } else {
        Logger2.logDebug(new String(
            Codec.decode(AppUtils.stepChars("TyFGVgRGIpVXZl9FbkMmdhNHI69GZLMG", 7, 0))));
        for (SkuDetails details : (List<SkuDetails>) list) {
          Logger2.logDebug(details.toString());
        }
      }
    } else {
      // Any other index is logged as an error with the formatted response appended.
      Logger2.logError(new String(
          Codec.decode(AppUtils.stepChars("ViNzImFgcWBLcA9kc25sVG=3ImUrbX9=bFV6b2Mu", 9, 0)))
          + PurchaseUpdateHandler.formatResponse(result));
    }
    // The delegate is called in every branch, after logging.
    delegate.onSkuDetails(result, list);
  }

  public PurchaseLogger(SkuDetailsCallback delegate) {
    this.delegate = delegate;
  }
}
