package unnamed;

import android.net.Uri;
import android.os.Parcel;

import java.util.List;

/**
 * A folder location granted through the storage access framework, with the volume it lies on:
 * device storage or an SD card, the card's name when several cards are present, and the folder's
 * path inside the volume.
 */
public class DocumentLocation extends Location {
    public final VolumeInfo volumeInfo;

    public DocumentLocation(StorageType storageType, Uri uri, String associatedName, VolumeInfo volumeInfo) {
        super(storageType, uri, associatedName);
        this.volumeInfo = volumeInfo;
    }

    public DocumentLocation(Parcel in) {
        super(in);
        final int type = in.readInt();
        final String volumeName = in.readString();
        final String pathInVolume = in.readString();
        this.volumeInfo = type < 0 ? null
                : new VolumeInfo(DocumentLocationType.values()[type], volumeName, pathInVolume);
    }

    /**
     * The volume a document tree lies on.
     */
    public enum DocumentLocationType {
        DEVICE_STORAGE,
        SD_CARD,
    }

    public static final class VolumeInfo {
        public final DocumentLocationType type;
        /**
         * The card's name, only given when more than one SD card holds granted folders.
         */
        public final String volumeName;
        public final String pathInVolume;

        public VolumeInfo(DocumentLocationType type, String volumeName, String pathInVolume) {
            this.type = type;
            this.volumeName = volumeName;
            this.pathInVolume = pathInVolume;
        }
    }

    /**
     * The volume id of an external-storage document uri: "ABCD-1234" for the tree
     * "ABCD-1234:Music". Null when the tree id has no volume part.
     */
    public static String getVolumeName(Uri uri) {
        final String treeId = getTreeId(uri);
        if (treeId == null) {
            return null;
        }
        final int separator = treeId.indexOf(':');
        return separator > 0 ? treeId.substring(0, separator) : null;
    }

    /**
     * The folder's path inside its volume: "Music/Voice" for the tree "primary:Music/Voice", and
     * "" for the root of a volume.
     */
    public static String getPathInVolume(Uri uri) {
        final String treeId = getTreeId(uri);
        if (treeId == null) {
            return "";
        }
        final int separator = treeId.indexOf(':');
        return separator >= 0 ? treeId.substring(separator + 1) : treeId;
    }

    private static String getTreeId(Uri uri) {
        final List<String> pathSegments = uri.getPathSegments();
        return pathSegments.size() > 1 ? pathSegments.get(1) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(volumeInfo == null ? -1 : volumeInfo.type.ordinal());
        dest.writeString(volumeInfo == null ? null : volumeInfo.volumeName);
        dest.writeString(volumeInfo == null ? null : volumeInfo.pathInVolume);
    }

    public static final Creator<DocumentLocation> CREATOR = new Creator<DocumentLocation>() {
        @Override
        public DocumentLocation createFromParcel(Parcel in) {
            return new DocumentLocation(in);
        }

        @Override
        public DocumentLocation[] newArray(int size) {
            return new DocumentLocation[size];
        }
    };
}
