/*
 * Carries a ConnectionResult for its owner; when run, it passes that result with the owner's
 * connection to zaaf.zaa. The manager goes to the ConnectionStateTask base.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.api.internal.zaaw;

public final class ConnectionFailureTask extends ConnectionStateTask {
    public final ConnectionResult connectionResult;
    public final ConnectionTaskOwner owner;

    public ConnectionFailureTask(ConnectionTaskOwner owner, zaaw manager, ConnectionResult connectionResult) {
        super(manager);
        this.owner = owner;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void execute() {
        zaaf.zaa(this.owner.connection, this.connectionResult);
    }
}
