/*
 * Task bound to a zzag owner: a() asks the object returned by zzag.zzc(owner) to generate an event
 * id for the listener, while b() answers the listener with null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class EventIdCallback extends zzag.b {
	public final zzt listener;
	public final zzag owner;

	public EventIdCallback(zzag owner, zzt listener) {
		// zzag.b is an inner class, so the qualified super call binds this task to owner as its
		// enclosing instance.
		owner.super(true);
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void a() throws RemoteException {
		zzag.zzc(owner).generateEventId(listener);
	}

	@Override
	public final void b() {
		listener.zza(null);
	}
}
