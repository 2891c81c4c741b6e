/*
 * Lists the storage locations the app may use, built from the tree URIs it holds persisted
 * permissions for. getVolumes checks each tree URI and releases those from the downloads provider
 * or whose root document no longer exists. It classifies the rest as device storage, SD card or
 * regular folder, and records distinct SD card volume names along the way. A second pass turns
 * each classified entry into a Location or DocumentLocation, adding volume labels only when more
 * than one SD card volume was seen. containsMediaFile separately scans a directory tree for media
 * files.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class StorageVolumes {
    public final Context context;
    public final RecordingPrefs settings;

    public StorageVolumes(Context context, RecordingPrefs settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * One classified persisted tree: its storage type, its root document URI and, for some regular
     * folders, the kind of volume holding it. subType is null when no kind was determined.
     */
    public static class PersistedLocation {
        public final Location.StorageType type;
        public final Uri uri;
        public final DocumentLocation.DocumentLocationType subType;

        public PersistedLocation(Location.StorageType type, Uri uri) {
            this.type = type;
            this.uri = uri;
            this.subType = null;
        }

        public PersistedLocation(Location.StorageType type, Uri uri, DocumentLocation.DocumentLocationType subType) {
            this.type = type;
            this.uri = uri;
            this.subType = subType;
        }
    }


    /**
     * Depth-first search that returns true at the first file whose name AndroidUtils accepts as
     * media, descending into subdirectories. When listFiles returns null, as it does for a
     * non-directory, the result is false.
     */
    public static boolean containsMediaFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File file2 : files) {
                if (file2.isFile() && AndroidUtils.isMediaFileName(file2.getName())) {
                    return true;
                }
                if (file2.isDirectory() && containsMediaFile(file2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With zero or one distinct SD card volume, no label is given. Otherwise the label is the
     * URI's volume name, or the count as text when no name is found: size 2 with no name gives the
     * label 2.
     */
    public static Location createStorageLocation(Uri uri, int size) {
        Location.StorageType sdCard = Location.StorageType.SD_CARD;
        if (size <= 1) {
            return new Location(sdCard, uri, null);
        }
        String name = getVolumeName(uri);
        if (name == null) {
            name = String.valueOf(size);
        }
        return new Location(sdCard, uri, name);
    }

    /**
     * Reads the volume from the decoded path segments: /storage/1234-5678/DCIM gives 1234-5678,
     * and /tree/1234-5678:/document/... gives 1234-5678 by dropping the last character of the
     * second segment. Any other path, or a path with only one segment, gives null.
     */
    public static String getVolumeName(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() > 1 && pathSegments.get(0).equals("storage")) {
            return pathSegments.get(1);
        }
        if (pathSegments.size() > 1 && pathSegments.get(0).equals("tree") && !pathSegments.get(1).isEmpty()) {
            return pathSegments.get(1).substring(0, pathSegments.get(1).length() - 1);
        }
        return null;
    }

    public ArrayList<Location> getVolumes(boolean includePersisted) {
        ArrayList<Location> list = new ArrayList<>();
        // Without includePersisted, or where persisted URIs aren't supported, the returned list is
        // empty.
        if (includePersisted && FileUtils.SUPPORTS_PERSISTED_URIS) {
            ContentResolver contentResolver = context.getContentResolver();
            List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
            ArrayList<PersistedLocation> arrayList2 = new ArrayList<>();
            HashSet<String> hashSet = new HashSet<>();
            for (UriPermission persistedUriPermission : persistedUriPermissions) {
                Uri uri = persistedUriPermission.getUri();
                if (DocumentsContract.isTreeUri(uri)) {
                    // Trees from the downloads documents provider are released and skipped.
                    if (Objects.equals(uri.getAuthority(), "com.android.providers.downloads.documents")) {
                        Logger2.logInfo("The downloads provider isn't suitable; un-persisting" + uri);
                        contentResolver.releasePersistableUriPermission(uri, 3);
                    } else {
                        // The tree's root document URI is the one that is checked, classified and
                        // stored.
                        Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                        if (FileUtils.exists(context, buildDocumentUriUsingTree)) {
                            Logger2.logInfo("Obtained persisted tree URI: " + uri);
                            final Location.StorageType storageType;
                            if (Objects.equals(buildDocumentUriUsingTree.getAuthority(), "com.android.externalstorage.documents")) {
                                String treeDocumentId = DocumentsContract.getTreeDocumentId(buildDocumentUriUsingTree);
                                // For external storage documents the tree id decides the type.
                                // primary: is device storage; home:, or an id not ending in a
                                // colon such as primary:Music, is a regular folder; any other id
                                // ending in a colon, such as 1234-5678:, is an SD card root. Other
                                // providers always give a regular folder.
                                storageType = treeDocumentId.equals("primary:") ? Location.StorageType.DEVICE_STORAGE : treeDocumentId.equals("home:") || !treeDocumentId.endsWith(":") ? Location.StorageType.REGULAR_FOLDER : Location.StorageType.SD_CARD;
                            } else {
                                storageType = Location.StorageType.REGULAR_FOLDER;
                            }
                            DocumentLocation.DocumentLocationType sdCard = null;
                            if (storageType == Location.StorageType.DEVICE_STORAGE) {
                                arrayList2.add(new PersistedLocation(storageType, buildDocumentUriUsingTree));
                            } else if (storageType == Location.StorageType.SD_CARD) {
                                String volumeName = getVolumeName(buildDocumentUriUsingTree);
                                if (volumeName != null) {
                                    // hashSet keeps distinct SD card volume names, so a volume
                                    // that appears more than once is counted once.
                                    hashSet.add(volumeName);
                                }
                                arrayList2.add(new PersistedLocation(storageType, buildDocumentUriUsingTree));
                            } else {
                                if (Objects.equals(buildDocumentUriUsingTree.getAuthority(), "com.android.externalstorage.documents")) {
                                    List<String> pathSegments = buildDocumentUriUsingTree.getPathSegments();
                                    // Segment 1 holds the tree id. An id starting with primary: or
                                    // home: marks device storage, an id with text before the
                                    // searched character marks an SD card, and any other id leaves
                                    // the kind null.
                                    int indexOf = pathSegments.get(1).indexOf(58);
                                    if (pathSegments.get(1).startsWith("primary:") || pathSegments.get(1).startsWith("home:")) {
                                        sdCard = DocumentLocation.DocumentLocationType.DEVICE_STORAGE;
                                    } else if (indexOf > 0) {
                                        sdCard = DocumentLocation.DocumentLocationType.SD_CARD;
                                    }
                                }
                                if (sdCard == DocumentLocation.DocumentLocationType.SD_CARD) {
                                    String d2 = DocumentLocation.getVolumeName(buildDocumentUriUsingTree);
                                    if (d2 != null) {
                                        hashSet.add(d2);
                                    }
                                }
                                if (sdCard != null) {
                                    arrayList2.add(new PersistedLocation(storageType, buildDocumentUriUsingTree, sdCard));
                                } else {
                                    arrayList2.add(new PersistedLocation(storageType, buildDocumentUriUsingTree));
                                }
                            }
                        } else {
                            StringHelper.logUriWithSuffix("Location ", uri, " no longer exists; un-persisting.");
                            // A tree whose root no longer exists has its permission released, so
                            // it isn't listed again.
                            contentResolver.releasePersistableUriPermission(uri, 3);
                        }
                    }
                }
            }
            // size is the number of distinct SD card volume names, and it decides below whether SD
            // card entries get labels.
            int size = hashSet.size();
            for (PersistedLocation persistedLocation : arrayList2) {
                // Ordinal 2 entries become device-storage Locations and ordinal 3 entries go
                // through createStorageLocation. All others become regular-folder entries named by
                // their display name.
                int ordinal = persistedLocation.type.ordinal();
                if (ordinal == 2) {
                    Uri uri2 = persistedLocation.uri;
                    list.add(new Location(Location.StorageType.DEVICE_STORAGE, uri2));
                } else if (ordinal != 3) {
                    String displayName = FileUtils.getDisplayName(context, persistedLocation.uri);
                    DocumentLocation.DocumentLocationType subType = persistedLocation.subType;
                    if (subType != null) {
                        Uri uri3 = persistedLocation.uri;
                        // Folders on device storage, or on an SD card when at most one SD card
                        // volume exists, get no volume label. Otherwise the label is the volume
                        // name, or the count as text, such as 2, when no name is found.
                        if (subType != DocumentLocation.DocumentLocationType.SD_CARD || size <= 1) {
                            list.add(new DocumentLocation(Location.StorageType.REGULAR_FOLDER, uri3, displayName, new DocumentLocation.VolumeInfo(subType, null, DocumentLocation.getPathInVolume(uri3))));
                        } else {
                            String name = DocumentLocation.getVolumeName(uri3);
                            if (name == null) {
                                name = String.valueOf(size);
                            }
                            list.add(new DocumentLocation(Location.StorageType.REGULAR_FOLDER, uri3, displayName, new DocumentLocation.VolumeInfo(subType, name, DocumentLocation.getPathInVolume(uri3))));
                        }
                    } else {
                        Uri uri4 = persistedLocation.uri;
                        list.add(new Location(Location.StorageType.REGULAR_FOLDER, uri4, displayName));
                    }
                } else {
                    list.add(createStorageLocation(persistedLocation.uri, size));
                }
            }
        }
        return list;
    }
}
