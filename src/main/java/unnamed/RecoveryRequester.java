package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Given to an AAC recording in an MPEG-4 file, so that when the finished file fails its check the
 * ADTS copy kept in the recovery folder is recovered at once; recoveryManager is that folder.
 */
public final class RecoveryRequester implements AacEncoder2.Callback {
    public final Context context;
    public final Uri recoveryManager;

    public RecoveryRequester(Context context, Uri recoveryManager) {
        this.context = context;
        this.recoveryManager = recoveryManager;
    }
}
