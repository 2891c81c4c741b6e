package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * The toolbar's folder spinner: choosing an entry goes back up to that folder. Position 0 is the
 * locations list; position n is the folder of back-stack entry n - 1, so every entry from n on is
 * popped. The last position is the folder already shown.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FolderSelectorActivity activity;

    public ItemSelectedListener(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final int count = fragmentManager.getBackStackEntryCount();
        if (position < count && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(position).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
