/*
 * Holds the system AccountManager for a context; construction throws NullPointerException if
 * AccountManager.get returns null.
 */
package unnamed;

import android.accounts.AccountManager;
import android.content.Context;

import java.util.Objects;

public final class AccountManagerWrapper {
    public final AccountManager accountManager;

    public AccountManagerWrapper(final Context context) {
        this.accountManager = Objects.requireNonNull(AccountManager.get(context));
    }
}
