package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jimurecord.phoenix.R;

/**
 * Shows the banner at the top of the file list to users who see ads, and hides its frame from
 * everyone else (Pro, trial or promo access). The banner is the house ad, the app's own upgrade
 * banner ({@link DrawableItemFactory}), which {@link WebViewComponent} also shows whenever no web
 * banner can be used; no web banner source is part of this build. The banner runs only while the
 * file list page is visible ({@link #userVisible}) and not paused ({@link #paused}); the fragment
 * destroys it with its view.
 */
public final class BannerAdController {
    public final Activity activity;
    public final DeviceStatusTracker presenter;
    public final View frame;
    public final BannerState state;
    public boolean userVisible;
    /**
     * Set while the page's lifecycle is paused (stopped from API 24 on); the banner then pauses
     * even when the page is the one shown.
     */
    public boolean paused;

    public BannerAdController(Activity activity, DeviceStatusTracker presenter, ViewGroup container, View frame,
            boolean userVisible) {
        this.activity = activity;
        this.presenter = presenter;
        this.frame = frame;
        this.state = new BannerState(container);
        this.userVisible = userVisible;
        update();
    }

    /**
     * Brings the slot in line with the user's access and the page's visibility.
     */
    public void update() {
        final boolean hasAccess = ((PurchaseManager) presenter.state).hasAnyAccess();
        if (!presenter.settings.shouldShowAds(hasAccess)) {
            removeBanner();
            frame.setVisibility(View.GONE);
            return;
        }
        if (state.adView == null) {
            final DrawableItemFactory houseAds = new DrawableItemFactory(activity, R.drawable.house_ad_upgrade,
                    new ActivityLifecycleHolder(presenter, activity));
            final ViewComponent banner = houseAds.createItem(0);
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            state.container.setMinimumHeight(houseAds.getItemHeight(0));
            state.container.addView(banner.getView(), lp);
            state.adView = banner;
            state.paused = true;
        }
        frame.setVisibility(View.VISIBLE);
        final boolean shouldRun = userVisible && !paused;
        if (shouldRun && state.paused) {
            state.adView.onResume();
            state.paused = false;
        } else if (!shouldRun && !state.paused) {
            state.adView.onPause();
            state.paused = true;
        }
    }

    public final void removeBanner() {
        if (state.adView != null) {
            state.adView.onDestroy();
            state.container.removeAllViews();
            state.adView = null;
            state.paused = true;
        }
    }
}
