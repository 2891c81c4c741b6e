/*
 * Forwards dialog show events to a wrapped listener and does nothing when that listener is null,
 * so it can be installed even when none was supplied.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogShowListenerWrapper implements DialogInterface.OnShowListener {
    public final DialogInterface.OnShowListener listener;

    public DialogShowListenerWrapper(DialogInterface.OnShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onShow(dialogInterface);
        }
    }
}
