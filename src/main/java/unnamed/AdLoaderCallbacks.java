/*
 * Forwards three ad-loading callbacks to the zzgvk member of the stored loader: an error string is
 * passed on with code 0, the zzvh argument is passed through as it is, and the no-argument zzvy
 * call becomes onAdLoaded.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaps;
import com.google.android.gms.internal.ads.zzaqa;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcvj;
import com.google.android.gms.internal.ads.zzvh;

public final class AdLoaderCallbacks extends zzaps {
	/**
	 * Every callback goes through this loader's zzgvk, so it must be set before any callback
	 * arrives.
	 */
	public zzctb<zzaqa, zzcuv> loader;

	public AdLoaderCallbacks(
			zzcvj adRequestManager, zzctb<zzaqa, zzcuv> loader) {
		this.loader = loader;
	}

	@Override
	public final void zzdm(String error) throws RemoteException {
		// Passes the message on with error code 0
		loader.zzgvk.zzc(0, error);
	}

	@Override
	public final void zzg(zzvh ad) throws RemoteException {
		loader.zzgvk.zzc(ad);
	}

	@Override
	public final void zzvy() throws RemoteException {
		loader.zzgvk.onAdLoaded();
	}
}
