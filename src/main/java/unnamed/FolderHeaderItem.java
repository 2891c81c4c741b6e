package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * The first row of the Listen page's list: the name of the folder listed, and what the user
 * should know about it: that it is on removable storage, that it lies in the app's own storage
 * (removed with the app), or that it can't be written to.
 */
public final class FolderHeaderItem extends ListItem {
    public final Uri uri;
    public final String name;
    public final boolean removable;
    public final boolean inAppDataDir;
    public final boolean writable;

    public FolderHeaderItem(Uri uri, String name, boolean removable, boolean inAppDataDir, boolean writable) {
        this.uri = uri;
        this.name = name;
        this.removable = removable;
        this.inAppDataDir = inAppDataDir;
        this.writable = writable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FolderHeaderItem)) return false;
        final FolderHeaderItem that = (FolderHeaderItem) o;
        return removable == that.removable && inAppDataDir == that.inAppDataDir && writable == that.writable
                && Objects.equals(uri, that.uri) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, name, removable, inAppDataDir, writable);
    }
}
