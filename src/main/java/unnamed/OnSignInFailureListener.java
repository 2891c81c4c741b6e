package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Passes a failed Google sign-in to the Drive sign-in callback, the counterpart of
 * GoogleSignInSuccessListener.
 */
public final class OnSignInFailureListener implements OnFailureListener {
    public final DriveClientFactory.DriveOptions.Listener callback;

    public OnSignInFailureListener(DriveClientFactory.DriveOptions.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFailure(e);
    }
}
