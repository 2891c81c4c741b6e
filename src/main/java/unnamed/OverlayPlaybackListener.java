/*
 * On each zzam callback from zzbgt, calls zzwm on the overlay's zzdkm view if that view is set,
 * whatever the isPlaying value.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zze;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbgt;

public final class OverlayPlaybackListener implements zzbgt {
	public final zze overlay;

	public OverlayPlaybackListener(zze overlay) { this.overlay = overlay; }

	@Override
	public final void zzam(boolean isPlaying) {
		zzbfi view = overlay.zzdkm;
		if (view != null) {
			view.zzwm();
		}
	}
}
