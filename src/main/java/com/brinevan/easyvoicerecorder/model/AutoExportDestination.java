/*
 * Holds an auto-export target: a resource entry describing its kind, the resolved CloudFile it
 * points to, and a user nickname. The nested persistable form keeps the destination as a URI
 * string so it can be stored, and toAutoExportDestination turns it back into a live object by
 * parsing that string and resolving it through a RemoteFileProviderRegistry. Identity rests on the
 * destination alone.
 */
package com.brinevan.easyvoicerecorder.model;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources;
import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources.ResourceEntry;

import unnamed.CloudFile;
import unnamed.RemoteFileProviderRegistry;

public class AutoExportDestination {
    public final AutoExportDestinationResources.ResourceEntry type;
    public final CloudFile<?> destination;
    public final String nickName;

    public AutoExportDestination(AutoExportDestinationResources.ResourceEntry type, CloudFile<?> destination, String nickName) {
        this.type = type;
        this.destination = destination;
        this.nickName = nickName;
    }

    public static class PersistableAutoExportDestination {
        public final AutoExportDestinationResources.ResourceEntry type;
        public final String destinationStr;
        public final String nickName;

        public PersistableAutoExportDestination(AutoExportDestinationResources.ResourceEntry type, String destinationStr, String nickName) {
            this.type = type;
            this.destinationStr = destinationStr;
            this.nickName = nickName;
        }

        /**
         * Parses destinationStr with Uri.parse and lets the registry resolve it; type and nickName
         * are copied through unchanged.
         */
        public AutoExportDestination toAutoExportDestination(RemoteFileProviderRegistry remoteFileProviderRegistry) {
            return new AutoExportDestination(type, remoteFileProviderRegistry.resolve(Uri.parse(destinationStr)), nickName);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals an AutoExportDestination.
        if (o == null || AutoExportDestination.class != o.getClass()) return false;

        AutoExportDestination that = (AutoExportDestination) o;
        // Only destination is compared, so two entries with different type or nickName but the
        // same CloudFile are equal; hashCode follows the same rule.
        return destination.equals(that.destination);
    }

    @Override
    public int hashCode() {
        return destination.hashCode();
    }

    @Override
    public String toString() {
        // nickName is left out of the string.
        return "AutoExportDestination{" +
                "type=" + type +
                ", destination=" + destination +
                '}';
    }
}
