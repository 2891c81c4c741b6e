/*
 * On click, launches StorageFolderManager's open-tree intent for a result with request code 1 from
 * the stored SafLocationDialogFragment; nothing happens while that fragment has no activity.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class StartActivityClickListener implements View.OnClickListener {
    public final SafLocationDialogFragment fragment;

    public StartActivityClickListener(SafLocationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final Fragment uiFragment = fragment;
        if (uiFragment.getActivity() != null) {
            uiFragment.startActivityForResult(StorageFolderManager.createOpenTreeIntent(), 1);
        }
    }
}
