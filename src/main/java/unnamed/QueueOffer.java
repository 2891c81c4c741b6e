/*
 * Runnable that puts one item into the queue returned by zzm.zza. If put is interrupted, it
 * restores the thread's interrupt flag, because catching the exception clears it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzab;
import com.google.android.gms.internal.ads.zzm;

public final class QueueOffer implements Runnable {
  public final zzm queue;
  public final zzab item;

  public QueueOffer(zzm queue, zzab item) {
    this.queue = queue;
    this.item = item;
  }

  @Override
  public final void run() {
    try {
      zzm.zza(this.queue).put(this.item);
    } catch (InterruptedException unused) {
      Thread.currentThread().interrupt();
    }
  }
}
