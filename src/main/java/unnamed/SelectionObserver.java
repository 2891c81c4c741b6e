/*
 * Consumer that receives the current set of selected URIs and brings both the fragment's action
 * mode and every adapter item's selected flag in line with it.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

public final class SelectionObserver implements Consumer {
    public final FolderSelectorFileListFragment fragment;
    public final FolderSelectorAdapter adapter;

    public SelectionObserver(FolderSelectorFileListFragment fragment, FolderSelectorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object o) {
        Set selectedUris = (Set) o;
        // Null and empty are treated alike: an open action mode is finished.
        if (selectedUris == null || selectedUris.isEmpty()) {
            if (fragment.actionMode != null) {
                fragment.actionMode.finish();
            }
        } else {
            // The first non-empty selection starts the action mode with the fragment as callback;
            // later ones invalidate it so its menu is rebuilt.
            if (fragment.actionMode == null) {
                fragment.actionMode = ((AppCompatActivity) fragment.requireActivity()).startSupportActionMode(fragment);
            } else {
                fragment.actionMode.invalidate();
            }
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            final FolderListViewModel.FolderItem item = adapter.getItem(i);
            final boolean selected = item.selected;

            // A null set deselects every item.
            final boolean shouldBeSelected = selectedUris != null && selectedUris.contains(item.entry.uri);

            // Only items whose flag changes are notified, so unchanged rows aren't rebound.
            if (selected != shouldBeSelected) {
                item.selected = shouldBeSelected;
                adapter.notifyItemChanged(i);
            }
        }
    }
}
