package unnamed;

import android.content.DialogInterface;

/**
 * Cancel in SafLocationDialogFragment: no folder is picked, so nothing is saved and a recording
 * that waited for the folder (request codes 2 and 3) does not start.
 */
public final class SafLocationCancelListener implements DialogInterface.OnClickListener {
    public final SafLocationDialogFragment fragment;
    public final int requestCode;

    public SafLocationCancelListener(SafLocationDialogFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger2.logInfo("User declined to pick a storage folder (request " + requestCode + ")");
    }
}
