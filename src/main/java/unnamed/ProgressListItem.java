package unnamed;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import java.util.Objects;

/**
 * A recording the app is working on right now (a video being made from it, a conversion): its
 * row shows the name and the progress that UriProgressTracker publishes for the uri. It can't be
 * played or selected until the work is done and the list is refreshed.
 */
public final class ProgressListItem extends ListItem {
    public final Uri uri;
    public final String name;
    public final LiveData<UriProgressTracker.ProgressState> progress;

    @SuppressWarnings("unchecked")
    public ProgressListItem(Uri uri, String name, LiveData progress) {
        this.uri = uri;
        this.name = name;
        this.progress = (LiveData<UriProgressTracker.ProgressState>) progress;
    }

    @Override
    public boolean isSameRow(ListItem other) {
        return other instanceof ProgressListItem && ((ProgressListItem) other).uri.equals(uri);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgressListItem)) return false;
        final ProgressListItem that = (ProgressListItem) o;
        return uri.equals(that.uri) && Objects.equals(name, that.name) && progress == that.progress;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, name);
    }
}
