package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The edit button of a naming token row in the file name dialog: opens the dialog that edits
 * the token's value (for example the total recording count), on the activity that hosts the
 * adapter's spinner.
 */
public final class EditTokenClickListener implements View.OnClickListener {
    public final ArrayAdapter<?> adapter;
    public final Class<? extends AppCompatDialogFragment> dialogClass;

    public EditTokenClickListener(ArrayAdapter<?> adapter, Class<? extends AppCompatDialogFragment> dialogClass) {
        this.adapter = adapter;
        this.dialogClass = dialogClass;
    }

    @Override
    public final void onClick(View v) {
        final FragmentActivity activity = findActivity(adapter.getContext());
        if (activity == null || AndroidUtils.isActivityUnavailable(activity)) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final String tag = dialogClass.getName();
        // One such dialog at a time, and none once the state is saved.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        final Fragment dialog = fragmentManager.getFragmentFactory().instantiate(activity.getClassLoader(), tag);
        ((AppCompatDialogFragment) dialog).show(fragmentManager, tag);
    }

    /**
     * The adapter's context is the dialog's themed context; the activity is found by unwrapping it.
     */
    public static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
