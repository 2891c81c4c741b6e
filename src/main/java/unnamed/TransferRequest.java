package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * A request to move or copy some items out of one folder. It travels in intents and fragment
 * arguments (FolderSelectorActivity, MoveCopyService, the progress dialog), so it is Parcelable.
 */
public final class TransferRequest implements Parcelable {
    public static final Creator<TransferRequest> CREATOR = new Creator<TransferRequest>() {
        @Override
        public TransferRequest createFromParcel(Parcel in) {
            return new TransferRequest(in);
        }

        @Override
        public TransferRequest[] newArray(int size) {
            return new TransferRequest[size];
        }
    };

    public final TransferType type;
    /** The folder the items are taken from. */
    public final Uri sourceDir;
    /** The files and folders to move or copy, all directly inside sourceDir. */
    public final ArrayList<Uri> items;

    public TransferRequest(TransferType type, Uri sourceDir, Collection<Uri> items) {
        this.type = type;
        this.sourceDir = sourceDir;
        this.items = new ArrayList<>(items);
    }

    /**
     * Reads the fields in the order writeToParcel writes them: type ordinal, source folder, items.
     */
    public TransferRequest(Parcel in) {
        this.type = TransferType.values()[in.readInt()];
        this.sourceDir = Objects.requireNonNull(in.readParcelable(Uri.class.getClassLoader()));
        this.items = new ArrayList<>();
        in.readTypedList(this.items, Uri.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type.ordinal());
        out.writeParcelable(sourceDir, flags);
        out.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransferRequest that = (TransferRequest) o;
        return type == that.type && sourceDir.equals(that.sourceDir) && items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, sourceDir, items);
    }

    @Override
    public String toString() {
        return "TransferRequest{type=" + type + ", sourceDir=" + sourceDir + ", items=" + items + '}';
    }

    public enum TransferType {
        MOVE,
        COPY
    }
}
