package unnamed;

import com.brinevan.easyvoicerecorder.ui.activity.export.GoogleDriveAuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

public final class GoogleSignInSuccessListener implements OnSuccessListener {
    /**
     * Cast to GoogleDriveAuthActivity.AuthCallback when used, so any other implementation fails at
     * runtime.
     */
    public final DriveAuthHelper.SignIn.Marker callback;

    public GoogleSignInSuccessListener(final DriveAuthHelper.SignIn.Marker callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object o) {
        final DriveAuthHelper.SignIn.Marker callback = this.callback;
        final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)o;
        try {
            final String email = googleSignInAccount.getEmail();
            // A missing email throws here and, like any exception from onAccountEmail, is routed
            // to onError instead.
            Objects.requireNonNull(email);
            ((GoogleDriveAuthActivity.AuthCallback) callback).onAccountEmail(email);
        } catch (Exception ex) {
            ((GoogleDriveAuthActivity.AuthCallback) callback).onError(ex);
        }
    }
}
