package unnamed;

import android.accounts.Account;
import android.content.Context;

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
     * Builds one client per account name and caches it. Synchronized so concurrent callers never
     * build two clients for the same name. A null name is also a valid HashMap key.
     */
    public synchronized FileTreeRoot getDriveService(String accountName) {
        final FileTreeRoot cachedInstance = accountCache.get(accountName);

        if (cachedInstance != null) {
            return cachedInstance;
        }

        // Asks only for the drive.file scope, which limits access to files this app creates or
        // opens.
        final DriveCredential credential = DriveCredential.create(context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        // Throws NullPointerException here if accountLookup is missing.
        credential.accountLookup.getClass();
        Account account = null;

        // A null name skips the lookup, so no device account is matched.
        if (accountName != null) {
            for (Account account2 : credential.accountLookup.accountManager.getAccountsByType("com.google")) {
                if (accountName.equals(account2.name)) {
                    account = account2;
                    break;
                }
            }
        }

        credential.selectedAccount = account;
        credential.accountName = account != null ? accountName : null;

        // With no matching device account, an Account is built from the name anyway.
        if (account == null) {
            Logger2.logDebug("Google Drive credential.setSelectedAccountName() couldn't locate account. Will try forcing the account.");
            credential.selectedAccount = new Account(accountName, "com.google");
            credential.accountName = credential.selectedAccount.name;
        }

        final DriveService.Builder builder = new DriveService.Builder(new DefaultHttpTransport(), new DefaultJsonFactory(), credential);
        // Application name used by the Drive client.
        builder.applicationName = appName;
        final DriveService driveService = new DriveService(builder);

        final FileTreeRoot author = new FileTreeRoot(store, accountName, driveService);
        // The client is cached even when the account was forced, so later calls reuse it.
        accountCache.put(accountName, author);
        return author;
    }
}
