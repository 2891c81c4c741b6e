/*
 * Keeps a floating ad window lined up with an anchor view as the view tree scrolls. On each scroll
 * change it measures the anchor's visible rectangle in window coordinates and sets the window's y
 * to the anchor's bottom or top edge minus a fixed offset. It then asks the WindowManager to lay
 * out the ad view again. position "1" or "2" aligns to the bottom edge; any other value aligns to
 * the top. The shared layout params are changed in place.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzbfi;

public final class OverlayPositionUpdater implements ViewTreeObserver.OnScrollChangedListener {
    public final View anchor;
    public final zzbfi adView;
    public final String position;
    public final WindowManager.LayoutParams layoutParams;
    public final int offset;
    public final WindowManager windowManager;

    public OverlayPositionUpdater(View view, zzbfi adWebView, String position, WindowManager.LayoutParams paramsIn, int offset, WindowManager windowManager) {
        this.anchor = view;
        this.adView = adWebView;
        this.position = position;
        this.layoutParams = paramsIn;
        this.offset = offset;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        View view = this.anchor;
        zzbfi adWebView = this.adView;
        String str = this.position;
        WindowManager.LayoutParams params = this.layoutParams;
        int offset = this.offset;
        WindowManager windowManager = this.windowManager;

        Rect rect = new Rect();
        // Skipped when the anchor is fully clipped, or when the ad view has no window token,
        // because the window manager can only relayout a view that is attached to a window.
        if (view.getGlobalVisibleRect(rect) && adWebView.getView().getWindowToken() != null) {
            if ("1".equals(str) || "2".equals(str)) {
                // With a bottom edge of 800 and an offset of 50, the window moves to y = 750.
                params.y = rect.bottom - offset;
            } else {
                params.y = rect.top - offset;
            }
            windowManager.updateViewLayout(adWebView.getView(), params);
        }
    }
}
