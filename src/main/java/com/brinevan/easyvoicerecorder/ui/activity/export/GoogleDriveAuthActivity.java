/*
 * Signs the user into a Google account with access to Drive files and hands the account to a
 * background task that sets up Drive export. onCreate builds a sign-in client, signs out any
 * earlier account, launches the sign-in screen with request code 1, and prepares
 * driveAccountResolver. onActivityResult logs the returned Intent in detail, then resolves the
 * signed-in account through Google's Task API. It routes success and failure to one listener. On
 * success, a root GoogleDriveFile is built for the account name and a GoogleDriveExportTask runs
 * on a new thread pool.
 */
package com.brinevan.easyvoicerecorder.ui.activity.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.jimurecord.phoenix.R;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.AndroidUtils;
import unnamed.AppPreferences;
import unnamed.GoogleDriveExportTask;
import unnamed.GoogleDriveFile;
import unnamed.FileTreeRoot;
import unnamed.DriveClientFactory;
import unnamed.GoogleSignInSuccessListener;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.OnSignInFailureListener;
import unnamed.RemoteFileProviderRegistry;
import unnamed.GoogleApplication;
import unnamed.ThreadPools;

public class GoogleDriveAuthActivity extends AppCompatActivity {
    public AppPreferences autoExportRepository;
    /**
     * Built in onCreate from the "google_drive" provider's driveClient. onAccountName later uses
     * it to open the Drive service for the chosen account.
     */
    public DriveClientFactory.DriveOptions driveAccountResolver;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GoogleApplication repositoryProvider = (GoogleApplication) getApplication();
        final RemoteFileProviderRegistry cloudProviders = repositoryProvider.serviceLocator.remoteFileProviders;
        autoExportRepository = repositoryProvider.serviceLocator.preferences;

        setContentView(R.layout.cloud_auth_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.applyStatusBarPadding(this, findViewById(R.id.appbar_layout));

        final TextView textView = findViewById(R.id.accessingForSignIn);
        textView.setText(getString(R.string.accessingForSignIn, getString(R.string.googleDriveExportDestination)));

        final DriveClientFactory driveFileProviderFactory = (DriveClientFactory) cloudProviders.findProvider("google_drive");
        // The options ask for the email address and the "drive.file" scope on top of the default
        // sign-in.
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();
        final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        // signOut is issued before the sign-in Intent is launched, and its returned Task is not
        // waited on.
        googleSignInClient.signOut();
        // Request code 1 must match the check in onActivityResult; results with any other code are
        // logged and otherwise ignored.
        startActivityForResult(googleSignInClient.getSignInIntent(), 1);
        driveAccountResolver = new DriveClientFactory.DriveOptions(driveFileProviderFactory.driveClient);
        Logger.logInfo("Requesting to authenticate to a new Google Drive account");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The debug line holds the request code, result code, the Intent and every non-null extra
        // with its class name. For example: "Request code: 1, result code: -1, data: Intent
        // {...}".
        final StringBuilder loggerMessage = new StringBuilder(
                "onActivityResult: Request code: " + requestCode
                        + ", result code: " + resultCode + ", data: ");
        if (data != null) {
            loggerMessage.append(data);
            if (data.getExtras() != null) {
                loggerMessage.append(", extras = ").append(data.getExtras());
                if (data.getExtras().keySet() != null) {
                    loggerMessage.append(", extra details: ");
                    // Extras whose value is null are skipped, so the listed keys can be fewer than
                    // the Bundle's key set.
                    for (final String k : data.getExtras().keySet()) {
                        final Object v = data.getExtras().get(k);
                        if (v != null) {
                            loggerMessage.append(String.format("key: %s, value: %s, class: %s", k, v, v.getClass().getName()));
                            loggerMessage.append(", ");
                        }
                    }
                }
            }
        } else {
            loggerMessage.append("null");
        }

        Logger.logDebug(loggerMessage.toString());

        if (requestCode == 1) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no data throws here. The outer catch then shows the "unable
                    // to connect" toast and finishes.
                    Objects.requireNonNull(data);

                    // onFailure shows a toast naming the missing account name and closes the
                    // activity. onAccountName does not call finish(); it passes this activity to
                    // the export task.
                    final DriveClientFactory.DriveOptions.Listener driveGoogleAccountNameMarker = new DriveClientFactory.DriveOptions.Listener() {
                        @Override
                        public void onFailure(@NonNull final Exception e) {
                            Logger.logErrorMessageWithThrowable("Could not sign into Google Drive", e);

                            NotificationHelper.showToast(GoogleDriveAuthActivity.this, getString(R.string.googleDriveCouldNotObtainAccountName,
                                    getString(R.string.googleDriveExportDestination)));
                            finish();
                        }

                        @Override
                        public void onAccountName(@NonNull final String accountName) {
                            Logger.logInfo("Successfully signed into Google Drive. Account name: " + accountName);

                            // Connect to the user's root google drive folder.
                            final FileTreeRoot provider = driveAccountResolver.client.getDriveService(accountName);
                            // The root file uses the service's file store and root path with the
                            // folder id "root".
                            final GoogleDriveFile rootFile = new GoogleDriveFile(provider.fileStore, provider.rootPath, "root");
                            final Handler mainThread = new Handler(Looper.getMainLooper());
                            final ExecutorService backgroundThread = ThreadPools.newUnboundedPool();
                            // The task gets the activity, the root folder, a main-thread Handler
                            // and the account name, so it can report results on the UI thread.
                            backgroundThread.execute(new GoogleDriveExportTask(GoogleDriveAuthActivity.this, rootFile, mainThread, accountName));
                        }
                    };
                    // The same listener is given to both the success wrapper and the failure
                    // wrapper. An exception while attaching them is only logged: no toast is shown
                    // and the activity stays open on that path.
                    try {
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                                .addOnSuccessListener(new GoogleSignInSuccessListener(driveGoogleAccountNameMarker))
                                .addOnFailureListener(new OnSignInFailureListener(driveGoogleAccountNameMarker));
                    } catch (final Exception e) {
                        Logger.logException(e);
                    }
                } else {
                    // Any result other than RESULT_OK, such as the user backing out with
                    // RESULT_CANCELED, ends with a toast and finish().
                    Logger.logInfo("Logging into Google Drive failed: Result code " + resultCode);
                    NotificationHelper.showToast(this, getString(R.string.cloudUnableToConnect, getString(R.string.googleDriveExportDestination)));
                    finish();
                }
            } catch (final Exception e) {
                // Exceptions from the RESULT_OK path, such as the requireNonNull failure, get the
                // same toast and finish() as a failed result code.
                Logger.logException(e);
                NotificationHelper.showToast(this, getString(R.string.cloudUnableToConnect, getString(R.string.googleDriveExportDestination)));
                finish();
            }
        }
    }
}
