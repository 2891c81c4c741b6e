package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Loads the rewarded ad of one reward dialog and keeps the dialog's views in step with it. The
 * dialog registers {@link #adStateListener} and {@link #consentStateListener} while it is resumed
 * ({@link #started}) and unregisters them when it pauses or its view goes.
 */
public class RewardedAdLoader {
    public final Activity activity;
    public final ConsentStep consentUpdater;
    public final AdSource adSource;
    public final RewardedAdViews views;
    /**
     * The ad requested last, or null once the dialog's view is gone.
     */
    public LoadedRewardedAd ad;
    public boolean started;
    public final AdStateListener adStateListener = new AdStateListener();
    public final ConsentStateListener consentStateListener = new ConsentStateListener();

    public RewardedAdLoader(Activity activity, ConsentStep consentUpdater, AdSource adSource,
            RewardedAdViews views) {
        this.activity = activity;
        this.consentUpdater = consentUpdater;
        this.adSource = adSource;
        this.views = views;
    }

    /**
     * Requests a new ad from the ad source, under the current consent, in place of the previous
     * one, whose results are then ignored. The views show the loading state until it loads.
     */
    public final void requestAd() {
        final RewardedAdRequest source = (RewardedAdRequest) adSource;
        final RewardedAdRequest.RewardedAdPresenter previous = (RewardedAdRequest.RewardedAdPresenter) ad;
        if (previous != null) {
            previous.isDestroyed = true;
            previous.rewardedAdDestroyedListener = null;
        }
        final RewardedAdRequest.RewardedAdPresenter presenter = new RewardedAdRequest.RewardedAdPresenter(
                source.activity, new RewardedAd(source.activity, source.adUnitId));
        ad = presenter;
        views.showLoading();
        presenter.rewardedAdDestroyedListener = new RewardedAdLoadListener(this);
        adStateListener.attachedAd = presenter;
        presenter.loading = true;
        Logger2.logDebug("Requesting rewarded ad");
        presenter.rewardedAd.loadAd(AndroidUtils.newAdRequest(), new RewardedAdCallback(presenter));
    }

    /**
     * Attaches the load listener to the current ad while the dialog is resumed, so a result that
     * arrives while it is paused only gets logged.
     */
    public final class AdStateListener {
        /**
         * The ad whose listener is attached, or null.
         */
        public RewardedAdRequest.RewardedAdPresenter attachedAd;

        /**
         * An ad that already has its listener (just requested) stays as it is. Otherwise a loaded
         * ad gets its listener back and is offered; an ad that hasn't loaded (its result may have
         * come while detached, or it was already shown) is replaced by a new request.
         */
        public void register() {
            final RewardedAdRequest.RewardedAdPresenter presenter = (RewardedAdRequest.RewardedAdPresenter) ad;
            if (presenter == null) {
                return;
            }
            if (presenter.rewardedAdDestroyedListener != null) {
                attachedAd = presenter;
            } else if (presenter.rewardedAd.isLoaded()) {
                presenter.rewardedAdDestroyedListener = new RewardedAdLoadListener(RewardedAdLoader.this);
                attachedAd = presenter;
                views.showReady();
            } else {
                requestAd();
            }
        }

        public void unregister() {
            if (attachedAd != null) {
                attachedAd.rewardedAdDestroyedListener = null;
                attachedAd = null;
            }
        }
    }

    /**
     * Listens for BROADCAST_GDPR_STATE_CHANGED while the dialog is resumed: an ad requested under
     * the old consent is replaced by one requested under the new consent.
     */
    public final class ConsentStateListener extends BroadcastReceiver {
        public boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ad != null && "BROADCAST_GDPR_STATE_CHANGED".equals(intent.getAction())) {
                Logger2.logInfo("Ad consent changed; requesting a new rewarded ad");
                requestAd();
            }
        }

        public void register() {
            if (!registered) {
                LocalBroadcastManager.getInstance(activity).registerReceiver(this,
                        new IntentFilter("BROADCAST_GDPR_STATE_CHANGED"));
                registered = true;
            }
        }

        public void unregister() {
            if (registered) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
                registered = false;
            }
        }
    }
}
