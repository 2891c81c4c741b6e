/*
 * Offers three ways to get an object for a main and overlay frame pair: a remote call with both
 * views wrapped, creation through the object returned by zzwd.zzd(adsManager), or a zzaal fallback
 * created after zzwd.zzb is given the context and a tag. NativeAdTask decides which of these runs.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaal;
import com.google.android.gms.internal.ads.zzwd;
import com.google.android.gms.internal.ads.zzxz;

public final class NativeAdViewDelegate extends NativeAdTask {


	public final FrameLayout mainView;
	public final FrameLayout overlayView;
	public final Context context;
	public final zzwd adsManager;

	public NativeAdViewDelegate(zzwd adsManager, FrameLayout mainView, FrameLayout overlayView, Context context) {
		this.adsManager = adsManager;
		this.mainView = mainView;
		this.overlayView = overlayView;
		this.context = context;
	}

	@Override
	public final Object createFallback() {
		zzwd.zzb(context, "native_ad_view_delegate");
		return new zzaal();
	}

	@Override
	public final Object callRemote(zzxz remote) throws RemoteException {
		// The frames are passed as ObjectWrapper handles, because the remote interface takes
		// wrapped objects rather than views.
		return remote.zza(ObjectWrapper.wrap(mainView), ObjectWrapper.wrap(overlayView));
	}

	@Override
	public final Object createFromCreator() {
		return zzwd.zzd(adsManager).zzb(context, mainView, overlayView);
	}
}
