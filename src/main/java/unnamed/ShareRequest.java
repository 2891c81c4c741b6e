package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A share that waits for its recordings to be prepared (WAV files compressed by
 * TranscoderIntentService) before it is sent: the recordings, the analytics label of the share,
 * the app to send to directly (null for the system chooser), and extra targets offered in the
 * chooser. It travels in intents and fragment arguments, and back to the main activity with the
 * prepared files (ACTION_LAUNCH_SHARE_REQUEST).
 */
public final class ShareRequest implements Parcelable {
    public static final Creator<ShareRequest> CREATOR = new Creator<ShareRequest>() {
        @Override
        public ShareRequest createFromParcel(Parcel in) {
            return new ShareRequest(in);
        }

        @Override
        public ShareRequest[] newArray(int size) {
            return new ShareRequest[size];
        }
    };

    public final List<ShareItem> items;
    /** The analytics label the share is reported under (see AndroidUtils.shareItems). */
    public final String exportFormat;
    public final ComponentName targetComponent;
    public final ArrayList<Intent> shareOptions;

    public ShareRequest(List<ShareItem> items, String exportFormat, ComponentName targetComponent,
                        ArrayList<Intent> shareOptions) {
        this.items = new ArrayList<>(items);
        this.exportFormat = exportFormat;
        this.targetComponent = targetComponent;
        this.shareOptions = shareOptions != null ? shareOptions : new ArrayList<>();
    }

    public ShareRequest(Parcel in) {
        final ArrayList<ShareItem> readItems = new ArrayList<>();
        in.readTypedList(readItems, ShareItem.CREATOR);
        items = readItems;
        exportFormat = in.readString();
        targetComponent = in.readParcelable(ComponentName.class.getClassLoader());
        shareOptions = new ArrayList<>();
        in.readTypedList(shareOptions, Intent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeString(exportFormat);
        dest.writeParcelable(targetComponent, flags);
        dest.writeTypedList(shareOptions);
    }

    @Override
    public String toString() {
        return "ShareRequest{items=" + items + ", exportFormat=" + exportFormat
                + ", targetComponent=" + targetComponent + ", shareOptions=" + shareOptions.size() + "}";
    }
}
