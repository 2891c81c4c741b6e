package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

public final class GoogleSignInSuccessListener implements OnSuccessListener {
    /**
     * Told the signed-in account's email as its account name, or the failure.
     */
    public final DriveClientFactory.DriveOptions.Listener callback;

    public GoogleSignInSuccessListener(final DriveClientFactory.DriveOptions.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object o) {
        final DriveClientFactory.DriveOptions.Listener callback = this.callback;
        final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)o;
        try {
            final String email = googleSignInAccount.getEmail();
            // A missing email throws here and, like any exception from onAccountName, is routed
            // to onFailure instead.
            Objects.requireNonNull(email);
            callback.onAccountName(email);
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }
}
