/*
 * Sets up a connection from the app to a Dropbox account and saves it as the auto-export
 * destination. The activity runs in two passes through onResume. On the first pass
 * pendingAuthRequest is null, so it starts Dropbox sign-in and keeps the returned request. On the
 * next resume it reads the resulting credential and saves a Dropbox auto-export destination rooted
 * at "/". It then starts a background nickname task and finishes. Every failure path shows the
 * same "unable to connect" toast, clears the request and closes the activity.
 */
package com.brinevan.easyvoicerecorder.ui.activity.export;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources;
import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources.ResourceEntry;
import com.jimurecord.phoenix.R;

import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.AndroidUtils;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DropboxSession;
import unnamed.DropboxCredential;
import unnamed.DropboxFile;
import unnamed.DropboxNicknameTask;
import unnamed.DropboxUriHandler;
import unnamed.ExportQueue;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.RemoteFileProviderRegistry;
import unnamed.GoogleApplication;
import unnamed.ThreadPools;
import unnamed.UriResolver;

public class DropboxAuthActivity extends AppCompatActivity {
    /**
     * These three fields are filled from the application's service locator in onCreate, so they
     * are null until onCreate has run.
     */
    public RemoteFileProviderRegistry cloudProviders;
    public AppPreferences autoExportRepository;
    public ExportQueue appSettings;

    /**
     * Null means this instance has not started a sign-in yet. Non-null means the next onResume is
     * handled as the return from Dropbox sign-in. It lives only in this field and is not written
     * to the saved-instance Bundle.
     */
    @Nullable
    public DropboxUriHandler.AuthRequest pendingAuthRequest;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GoogleApplication repositoryProvider = (GoogleApplication) getApplication();
        cloudProviders = repositoryProvider.serviceLocator.remoteFileProviders;
        autoExportRepository = repositoryProvider.serviceLocator.preferences;
        appSettings = repositoryProvider.serviceLocator.exportQueue;

        setContentView(R.layout.cloud_auth_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.applyStatusBarPadding(this, findViewById(R.id.appbar_layout));

        final TextView textView = findViewById(R.id.accessingForSignIn);
        textView.setText(getString(R.string.accessingForSignIn, getString(R.string.dropboxExportDestination)));
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // onResume runs both when the activity first appears and when it comes back from
            // sign-in, and this null check tells the two passes apart.
            if (pendingAuthRequest == null) {
                // we haven't yet authed. Start that process.
                final DropboxUriHandler dropboxUriHandler = (DropboxUriHandler) cloudProviders.findProvider("dropbox");
                pendingAuthRequest = dropboxUriHandler.startAuth(this);
                Logger.logInfo("Requesting to authenticate to a new Dropbox account");
            } else {
                // we just came back from auth.
                DropboxCredential session;
                try {
                    // If reading the credential throws, the result is the same as getting no
                    // credential: the failure toast below is shown.
                    session = AppUtils.getSessionFromIntent();
                } catch (final Exception e) {
                    Logger.logException(e);
                    session = null;
                }

                if (session != null) {
                    Logger.logInfo("Dropbox authentication successful");

                    final RemoteFileProviderRegistry registry = cloudProviders;
                    final List<UriResolver<?>> providers;
                    // Only the list reference is read while holding the registry's lock. The loop
                    // below then walks that list outside the lock.
                    synchronized (registry) {
                        providers = registry.providers;
                    }

                    // The body runs once for each DropboxUriHandler in the list. So with one
                    // Dropbox handler registered, exactly one destination is saved and one
                    // nickname task is started.
                    for (final UriResolver fileProviderFactory : providers) {
                        if (fileProviderFactory instanceof DropboxUriHandler) {
                            final DropboxSession model =
                                    pendingAuthRequest.config.getOrCreateSession(session);
                            // The destination points at the account root, "/", using the client
                            // and account id of the session built from the new credential.
                            final DropboxFile rootFile = new DropboxFile(model.client, model.accountId, "/");
                            final AutoExportDestinationResources.ResourceEntry entry =
                                    AutoExportDestinationResources.ResourceEntry.DROPBOX;
                            final AutoExportDestination result = new AutoExportDestination(
                                    entry,
                                    rootFile,
                                    getString(
                                            entry.stringResourceId
                                    )
                            );
                            // The destination is saved first, and only then is the nickname task
                            // handed the same destination object. It also gets a main-thread
                            // Handler so it can report back on the UI thread.
                            autoExportRepository.saveAutoExportDestination(result);
                            final Handler mainThread = new Handler(Looper.getMainLooper());
                            final ExecutorService backgroundThread = ThreadPools.newUnboundedPool();
                            backgroundThread.execute(new DropboxNicknameTask(this, rootFile, result, mainThread));
                        }
                    }
                } else {
                    Logger.logInfo("Dropbox authentication failed");
                    NotificationHelper.showToast(this, getString(R.string.cloudUnableToConnect, getString(R.string.dropboxExportDestination)));
                }

                // The request is cleared before finish() on both the success and failure paths, so
                // this instance never handles a sign-in return twice.
                pendingAuthRequest = null;
                finish();
            }
        } catch (final Exception e) {
            // Any exception in either pass ends here, including a missing "dropbox" provider or a
            // failing startAuth. The user sees the same toast as a failed sign-in.
            Logger.logErrorMessageWithThrowable("Error when authenticating to Dropbox", e);
            NotificationHelper.showToast(this, getString(R.string.cloudUnableToConnect, getString(R.string.dropboxExportDestination)));
            pendingAuthRequest = null;
            finish();
        }
    }
}
