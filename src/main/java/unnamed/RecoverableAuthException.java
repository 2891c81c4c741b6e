/*
 * Carries a UserRecoverableAuthException as an IOException; getCause narrows the type by cast,
 * relying on the constructor passing only that type upward.
 */
package unnamed;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;

/**
 * Wraps a UserRecoverableAuthException as its cause.
 */
public class RecoverableAuthException extends GoogleAuthIOException {

    public RecoverableAuthException(UserRecoverableAuthException e) {
        super(e);
    }

    @Override
    public UserRecoverableAuthException getCause() {
        return (UserRecoverableAuthException) super.getCause();
    }
}
