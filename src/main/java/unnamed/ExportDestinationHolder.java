/*
 * Holds the current export Destination behind synchronized accessors. Destinations differ in
 * whether their URI is persistable and in what launch does. Only ExportIntentDestination starts an
 * activity, built from its AutoExportDestination type; the base launch does nothing.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;

public class ExportDestinationHolder {

    public Destination current;

    public static abstract class Destination {
        public Uri uri;

        public Destination(Uri uri) {
            this.uri = uri;
        }

        public abstract boolean isPersistable();

        public void launch(Activity activity) {

        }
    }

    public static abstract class UriDestination extends Destination {
        public UriDestination(Uri uri) {
            super(uri);
        }

        @Override
        public boolean isPersistable() {
            return true;
        }
    }

    public static class LocalDestination extends Destination {
        public LocalDestination(Uri uri) {
            super(uri);
        }

        @Override
        public boolean isPersistable() {
            return false;
        }
    }

    public static class ExportIntentDestination extends UriDestination {
        public final AutoExportDestination exportDestination;

        public ExportIntentDestination(Uri uri, AutoExportDestination exportDestination) {
            super(uri);
            this.exportDestination = exportDestination;
        }

        @Override
        public void launch(Activity activity) {
            activity.startActivity(exportDestination.type.getIntent(activity));
        }
    }

    public synchronized Uri getCurrentUri() {
        // Returns null when no destination is set.
        return current != null ? current.uri : null;
    }

    public synchronized void updateUri(Uri from, Uri to) {
        // Swaps the URI only when the current one equals from, so a change aimed at another
        // destination is ignored; the destination object itself is kept.
        if (current != null && current.uri.equals(from)) {
            current.uri = to;
        }
    }
}
