/*
 * Adapts an InMobiNative ad to UnifiedNativeAdMapper's callbacks: tracking views resumes the
 * InMobi ad, untracking pauses it, and a click is reported to InMobi, which also opens the landing
 * page. Impressions forward nothing, and the adapter, listener and video flag are only stored.
 */
package unnamed;

import android.view.View;

import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.inmobi.ads.InMobiNative;

import java.util.Map;

public class InMobiNativeMapper extends UnifiedNativeAdMapper {

  public final InMobiNative nativeAd;
  public final MediationNativeListener listener;
  public final InMobiAdapter adapter;
  public final boolean videoEnabled;

  /**
   * This class handles the mapping between {@link InMobiNative} and
   * google unified native ad format.
   */
  public InMobiNativeMapper(InMobiAdapter adapter, InMobiNative nativeAd, Boolean videoEnabled,
      MediationNativeListener listener) {

    this.adapter = adapter;
    this.nativeAd = nativeAd;
    // Auto-unboxing means a null Boolean throws NullPointerException here.
    this.videoEnabled = videoEnabled;
    this.listener = listener;
  }

  @Override
  public void trackViews(View containerView, Map<String, View> clickableAssetViews,
      Map<String, View> nonClickableAssetViews) {

    nativeAd.resume();
  }

  @Override
  public void handleClick(View view) {

    nativeAd.reportAdClickAndOpenLandingPage();
  }

  @Override
  public void untrackView(View view) {

    nativeAd.pause();
  }

  @Override
  public void recordImpression() {
  }
}
