/*
 * Dialog button listener that calls zzdt on the held handler with a denial message, whichever
 * button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzaqu;

public final class OperationDeniedListener implements DialogInterface.OnClickListener {
    public final zzaqu handler;

    public OperationDeniedListener(zzaqu handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.zzdt("Operation denied by user.");
    }
}
