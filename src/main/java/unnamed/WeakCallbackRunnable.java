/*
 * Calls the static zzbve.zza on a view that is held only weakly, so the pending task does not keep
 * the view alive; once the view is collected, run does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbve;

import java.lang.ref.WeakReference;

public final class WeakCallbackRunnable implements Runnable {
    public final WeakReference<zzbve> viewRef;

    public WeakCallbackRunnable(zzbve view, CallbackOwner owner) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void run() {
        WeakReference<zzbve> viewRef = this.viewRef;
        zzbve view = viewRef.get();
        if (view != null) {
            zzbve.zza(view);
        }
    }

}
