/*
 * Hands out one FileTreeRoot per account name, building a Drive client on the first request and
 * caching it in accountCache. The credential is bound to the device account of type com.google
 * with a matching name, or to a newly constructed account with that name when none is listed. The
 * FileTreeRoot then wraps the client together with the shared DriveClientFactory.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.util.Collections;
import java.util.HashMap;

public class DriveServiceProvider {

    public final Context context;
    public final DriveClientFactory store;
    public final String appName;
    public final HashMap<String, FileTreeRoot> accountCache = new HashMap<>();

    public DriveServiceProvider(Context context, DriveClientFactory store, String appName) {
        this.context = context;
        this.store = store;
        this.appName = appName;
    }

    /**
     * Synchronized, so two threads asking for the same uncached name cannot both build and store a
     * client.
     */
    public synchronized FileTreeRoot getDriveService(String accountName) {
        final FileTreeRoot cachedInstance = accountCache.get(accountName);

        if (cachedInstance != null) {
            return cachedInstance;
        }

        final GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        Account account = null;

        // A null name skips the search and ends in the forced-account branch below.
        if (accountName != null) {
            for (Account account2 : credential.getGoogleAccountManager().getAccountManager().getAccountsByType("com.google")) {
                if (accountName.equals(account2.name)) {
                    account = account2;
                    break;
                }
            }
        }

        // This may set null; the branch below then overrides it.
        credential.setSelectedAccount(account);

        if (account == null) {
            Logger2.logDebug("Google Drive credential.setSelectedAccountName() couldn't locate account. Will try forcing the account.");
            credential.setSelectedAccount(new Account(accountName, "com.google"));
        }

        final Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential);
        // Application name used by the Drive client.
        builder.setApplicationName(appName);
        final Drive driveService = builder.build();

        final FileTreeRoot author = new FileTreeRoot(store, accountName, driveService);
        // Later calls with the same name, including null, return this instance from the cache.
        accountCache.put(accountName, author);
        return author;
    }
}
