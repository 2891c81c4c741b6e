/*
 * Pairs a URI with a LocationInfo and passes between components as a Parcelable. writeToParcel
 * writes the URI and then the LocationInfo, and the Parcel constructor reads them back in that
 * order, rejecting nulls. LocationInfo writes its StorageType as an ordinal followed by its
 * associated name. Equality and hashing cover the URI, the type and the name, so two instances
 * with the same URI but different names are not equal.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.jimurecord.phoenix.R;

import java.util.Objects;

/**
 * A URI together with the kind of storage location it belongs to; {@link #getDisplayName(Context)} gives a
 * display name for the location.
 */
public class Location implements Parcelable {
    public final Uri uri;
    public final LocationInfo location;

    /**
     * With no associated name, SD card types use the resource without a name and a regular folder
     * displays as (null).
     */
    public Location(StorageType storageType, Uri uri) {
        this.uri = uri;
        this.location = new LocationInfo(storageType, null);
    }

    public Location(StorageType storageType, Uri uri, String associatedName) {
        this.uri = uri;
        this.location = new LocationInfo(storageType, associatedName);
    }

    public Location(Parcel in) {
        // Reads must follow the write order, URI first; a null for either field throws
        // NullPointerException.
        this.uri = Objects.requireNonNull(in.readParcelable(Uri.class.getClassLoader()));
        this.location = Objects.requireNonNull(in.readParcelable(LocationInfo.class.getClassLoader()));
    }

    public String getDisplayName(Context context) {
        String name;
        LocationInfo locationInfo = this.location;
        // Each storage type picks a string resource; SD_CARD and SD_CARD_APP_FOLDER use the
        // name-taking resource only when a name is set.
        switch (locationInfo.type) {
            // REGULAR_FOLDER shares the default branch and shows the raw associated name, so a
            // null name displays as the literal (null).
            case REGULAR_FOLDER:
            default:
                name = locationInfo.associatedName;
                if (name == null) {
                    name = "(null)";
                }
                break;
            case SD_CARD:
                if (locationInfo.associatedName != null) {
                    name = context.getString(R.string.external_storage_with_name, locationInfo.associatedName);
                } else {
                    name = context.getString(R.string.external_storage);
                }
                break;
            case DEFAULT_FOLDER:
                name = context.getString(R.string.defaultSavedRecordingsFolder);
                break;
            case INTERNAL_APP_FOLDER:
                name = context.getString(R.string.internalAppStorage);
                break;
            case SD_CARD_APP_FOLDER:
                if (locationInfo.associatedName != null) {
                    name = context.getString(R.string.externalAppStorageWithName, locationInfo.associatedName);
                } else {
                    name = context.getString(R.string.externalAppStorage);
                }
                break;
            case DEVICE_STORAGE:
                name = context.getString(R.string.deviceStorage);
                break;
        }
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Location location1 = (Location) o;
        // uri is dereferenced directly here, so it is expected to be non-null.
        return uri.equals(location1.uri) && location.equals(location1.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, location);
    }

    @Override
    public String toString() {
        // Prints the type and name from LocationInfo rather than the LocationInfo object itself.
        return "Location{" +
                "item=" + uri +
                ", type=" + location.type +
                ", associated name=" + location.associatedName +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor.
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(location, flags);
    }

    /**
     * Used by the Parcelable mechanism to rebuild single instances and arrays.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Ordinals are written to parcels, so reordering or inserting constants changes how existing
     * parcels read back; for example SD_CARD is written as 3.
     */
    public enum StorageType {
        DEFAULT_FOLDER,
        INTERNAL_APP_FOLDER,
        DEVICE_STORAGE,
        SD_CARD,
        SD_CARD_APP_FOLDER,
        REGULAR_FOLDER,
    }

    public static final class LocationInfo implements Parcelable {
        public final StorageType type;
        public final String associatedName;

        public LocationInfo(StorageType type, String associatedName) {
            this.type = type;
            this.associatedName = associatedName;
        }

        public LocationInfo(Parcel in) {
            // Rebuilds the type from its ordinal; an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            this.type = StorageType.values()[in.readInt()];
            this.associatedName = in.readString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || LocationInfo.class != o.getClass()) {
                return false;
            }
            LocationInfo that = (LocationInfo) o;
            // Names are compared null-safely, so two null names are equal.
            return type == that.type && Objects.equals(associatedName, that.associatedName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, associatedName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ordinal first, then the name, matching the Parcel constructor's read order.
            dest.writeInt(type.ordinal());
            dest.writeString(associatedName);
        }

        public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
            @Override
            public LocationInfo createFromParcel(Parcel in) {
                return new LocationInfo(in);
            }

            @Override
            public LocationInfo[] newArray(int size) {
                return new LocationInfo[size];
            }
        };
    }
}
