package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Objects;

/**
 * Resolves {@code google_drive} URIs to {@link CloudFile} instances.
 */
public class DriveClientFactory implements UriHandler {
    public final DriveServiceProvider driveClient;

    public DriveClientFactory(Context context, String appDomain) {
        // The DriveServiceProvider is given this factory while the factory is still being
        // constructed.
        driveClient = new DriveServiceProvider(context, this, appDomain);
    }

    @Override
    public CloudFile resolve(Uri uri) {
        String scheme = uri.getScheme();
        // A URI with no scheme throws NullPointerException rather than UnsupportedSchemeException.
        Objects.requireNonNull(scheme);
        switch (scheme) {
            case "google_drive":
                String authority = uri.getAuthority();
                Objects.requireNonNull(authority);
                String lastPathSegment = uri.getLastPathSegment();
                Objects.requireNonNull(lastPathSegment);
                return new GoogleDriveFile(this, authority, lastPathSegment);
            default:
                throw new UnsupportedSchemeException(uri, "google_drive");
        }
    }

    @Override
    public String getName() {
        return "google_drive";
    }


    public static class DriveOptions {
        public final DriveServiceProvider client;

        public DriveOptions(DriveServiceProvider client) {

            this.client = client;
        }

        /**
         * Told the outcome of a Google sign-in for Drive: the signed-in account's name, or the
         * failure.
         */
        public interface Listener {
            void onAccountName(String accountName);

            void onFailure(Exception e);
        }
    }
}
