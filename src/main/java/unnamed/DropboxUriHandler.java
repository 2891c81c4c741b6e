package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.TokenAccessType;
import com.dropbox.core.android.AuthActivity;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class DropboxUriHandler implements UriHandler {
    public final SessionRegistry config;
    public final String appKey;
    public final ConnectivityManager connectivityManager;

    public DropboxUriHandler(String appKey, String clientIdentifier, String localeString, ConnectivityManager cm) {
        this.appKey = appKey;
        this.config = new SessionRegistry(this, clientIdentifier, localeString);
        connectivityManager = cm;
    }

    @Override
    public CloudFile resolve(Uri uri) {
        if (!Objects.equals(uri.getScheme(), "dropbox")) {
            // Any other scheme, including null, is rejected; Objects.equals returns false for null
            // instead of throwing.
            throw new UnsupportedSchemeException(uri, "dropbox");
        }

        final String accountId = Objects.requireNonNull(uri.getAuthority());
        final String filePath = Objects.requireNonNull(uri.getLastPathSegment());
        final String serializedCredential = uri.getQueryParameter("dbx_credential");

        final DropboxFile dropboxFile;

        if (serializedCredential != null) {
            try {
                final JsonValueReader<DropboxCredential> reader = Objects.requireNonNull(DropboxCredential.READER);
                final DropboxCredential credential;
                // The parser is closed in finally even if reading fails; parse errors become
                // JsonReadError and IO errors are wrapped by AppUtils.
                try {
                    final JsonInputParser parser = JsonValueReader.PARSER_FACTORY.createParser(serializedCredential);
                    try {
                        credential = reader.read(parser);
                    } finally {
                        parser.close();
                    }
                } catch (JsonParseError e) {
                    throw JsonReadError.fromParseError(e);
                } catch (IOException e) {
                    throw AppUtils.wrapWithMessage("IOException reading from String", e);
                }
                dropboxFile = new DropboxFile(this, credential, filePath);
            } catch (JsonReadError e) {
                throw new RuntimeException("Unable to parse credential", e);
            }
        } else {
            // Without a serialized credential only the account id is known, so the other four
            // fields stay null.
            final DropboxCredential credential = new DropboxCredential(accountId, null, null, null, null);
            dropboxFile = new DropboxFile(this, credential, filePath);
        }

        return dropboxFile;
    }

    @Override
    public String getName() {
        return "dropbox";
    }

    public AuthRequest startAuth(Activity context) {
        final String appKey = this.appKey;
        final RetryingClientConfig clientConfig = config.buildClientConfig();
        final TokenAccessType sessionType = TokenAccessType.OFFLINE;

        // Only this app's AuthActivity may handle the db-<appKey> scheme.
        final String dbScheme = "db-" + appKey;
        boolean canAuthenticate = true;

        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setData(Uri.parse(dbScheme + "://" + 1 + "/" + "connect"));

        List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(testIntent, 0);
        // No handler means the manifest lacks the scheme, a setup error, so this throws instead of
        // prompting.
        if (resolved == null || resolved.size() == 0) {
            throw new IllegalStateException("URI scheme in your app's " + "manifest is not set up correctly. You should have a " + AuthActivity.class.getName() + " with the scheme: " + dbScheme);
        } else if (resolved.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Security alert");
            builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.");
            builder.setPositiveButton("OK", new DialogDismissClickListener());
            builder.show();
            canAuthenticate = false;
        } else {

            ResolveInfo resolveInfo = resolved.get(0);

            // A single handler must belong to this app's package; a handler from another package
            // throws.
            if (resolveInfo == null || resolveInfo.activityInfo == null || !context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                throw new IllegalStateException("There must be a " + AuthActivity.class.getName() + " within your app's package registered " + "for your URI scheme (" + dbScheme + "). However, it appears " + "that an activity in a different package is registered " + "for that scheme instead. If you have multiple apps that " + "all want to use the same accesstoken pair, designate " + "one of them to do authentication and have the other " + "apps launch it and then retrieve the token pair from it.");
            }
        }

        if (canAuthenticate) {
            // appKey is checked only on the path that launches AuthActivity.
            if (appKey == null) {
                throw new IllegalArgumentException("'appKey' can't be null");
            }

            // Parameters are stored on AuthActivity before the intent is sent, with OFFLINE token
            // access and the registry's client id.
            AuthActivity.Companion.setAuthParams$dropbox_sdk_java(appKey, null, null, null, null, "1", sessionType, DbxRequestConfig.newBuilder(clientConfig.clientId).build(), null, null, null);

            Intent intent = new Intent(context, AuthActivity.class);
            context.startActivity(intent);
        }

        return new AuthRequest(config);
    }

    /**
     * Carries the shared SessionRegistry back to the caller of startAuth.
     */
    public static class AuthRequest {
        public final SessionRegistry config;

        public AuthRequest(SessionRegistry config) {
            this.config = config;
        }
    }
}
