/*
 * Settles the given zzbbe future from zzam: with a null value on success, and on failure with an
 * exception saying the ad web view failed to load.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbe;
import com.google.android.gms.internal.ads.zzbgt;

/**
 * 负责接收广告 WebView 完成加载的事件，并且以此作为状态通知广告加载进度的。
 */
public final class WebViewLoadListener implements zzbgt {

    public final zzbbe future;

    public WebViewLoadListener(zzbbe future) {
        this.future = future;
    }

    @Override
    public final void zzam(boolean success) {
        if (success) {
            future.set(null);
            return;
        }
        future.setException(new Exception("Ad Web View failed to load."));
    }
}
