/*
 * When run, looks up an object for client.owner through GoogleApiManager.zaa.zac and disconnects
 * it with a message built from its class name.
 */
package unnamed;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class SignOutDisconnectTask implements Runnable {
    public final SignOutListener client;

    public SignOutDisconnectTask(SignOutListener client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // For a class named Foo the message reads "Foo disconnecting because it was signed out."
        GoogleApiManager.zaa.zac(client.owner).disconnect(GoogleApiManager.zaa.zac(client.owner).getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
