package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A recording's URI with its display name, as handed to share intents and kept in fragment
 * arguments. In PlaybackService.updateUriMetadata it carries the new URI of a moved or renamed
 * recording.
 */
public final class ShareItem implements Parcelable {
    public static final Creator<ShareItem> CREATOR = new Creator<ShareItem>() {
        @Override
        public ShareItem createFromParcel(Parcel in) {
            return new ShareItem(in);
        }

        @Override
        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };

    public final Uri uri;
    public final String name;

    public ShareItem(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    /**
     * The URIs of the items, in order.
     */
    public static ArrayList<Uri> toUris(List<ShareItem> items) {
        final ArrayList<Uri> uris = new ArrayList<>(items.size());
        for (ShareItem item : items) {
            uris.add(item.uri);
        }
        return uris;
    }

    public ShareItem(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "ShareItem{uri=" + uri + ", name=" + name + "}";
    }
}
