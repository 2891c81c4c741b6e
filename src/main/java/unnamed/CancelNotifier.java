/*
 * Reads the owner's OnCanceledListener and calls onCanceled while holding owner.lock, so the
 * reference can't be swapped mid-call; a null listener makes the run do nothing.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CancelNotifier implements Runnable {
    public final CanceledCompletionListener owner;

    public CancelNotifier(CanceledCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            OnCanceledListener listener = owner.onCanceledListener;
            if (listener != null) {
                listener.onCanceled();
            }
        }
    }
}
