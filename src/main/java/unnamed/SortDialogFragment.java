package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * Chooses how the file list is sorted. A tap in the list picks the field (SortOrderClickListener2,
 * which also relabels the buttons for it); the positive button sorts that field in its usual
 * direction (newest, longest and largest first; names and types A to Z), the negative button the
 * other way round. The choice is saved in AppPreferences and the list reloads.
 */
public class SortDialogFragment extends AppCompatDialogFragment {
    public static final String DIALOG_TAG = SortDialogFragment.class.getName();
    private static final String BUNDLE_SORT_FIELD = "BUNDLE_SORT_FIELD";

    /** The field picked in the list; starts at the list's current sort field. */
    public SortOrder.SortField sortField;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireActivity();
        final AppPreferences appPreferences = ((AppComponent2) requireActivity().getApplication()).serviceLocator.preferences;
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_SORT_FIELD)) {
            sortField = SortOrder.SortField.values()[savedInstanceState.getInt(BUNDLE_SORT_FIELD)];
        } else {
            sortField = appPreferences.getSortOrder().field;
        }
        final CharSequence[] fields = {
                context.getString(R.string.sortByName),
                context.getString(R.string.sortByDate),
                context.getString(R.string.sortByDuration),
                context.getString(R.string.sortBySize),
                context.getString(R.string.sortByType),
        };
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.sort);
        builder.setSingleChoiceItems(fields, sortField.ordinal(), new SortOrderClickListener2(this));
        builder.setPositiveButton(getPositiveButtonText(sortField), new SortOrderClickListener(this, appPreferences, context));
        builder.setNegativeButton(getNegativeButtonText(sortField), (dialog, which) -> {
            // The other way round from the field's usual direction.
            final SortOrder.SortDirection direction = isDescendingByDefault(sortField)
                    ? SortOrder.SortDirection.ASCENDING : SortOrder.SortDirection.DESCENDING;
            appPreferences.setSortOrder(new SortOrder(sortField, direction));
            RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        });
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sortField != null) {
            outState.putInt(BUNDLE_SORT_FIELD, sortField.ordinal());
        }
    }

    /**
     * Dates, durations and sizes are sorted largest first unless asked otherwise.
     */
    public static boolean isDescendingByDefault(SortOrder.SortField field) {
        return field == SortOrder.SortField.DATE || field == SortOrder.SortField.DURATION
                || field == SortOrder.SortField.SIZE;
    }

    /**
     * The label of the usual direction for field.
     */
    public static int getPositiveButtonText(SortOrder.SortField field) {
        switch (field) {
            case DATE:
                return R.string.sortNewestFirst;
            case DURATION:
                return R.string.sortLongestFirst;
            case SIZE:
                return R.string.sortLargestFirst;
            case NAME:
            case TYPE:
            default:
                return R.string.sortAToZ;
        }
    }

    /**
     * The label of the reverse direction for field.
     */
    public static int getNegativeButtonText(SortOrder.SortField field) {
        switch (field) {
            case DATE:
                return R.string.sortOldestFirst;
            case DURATION:
                return R.string.sortShortestFirst;
            case SIZE:
                return R.string.sortSmallestFirst;
            case NAME:
            case TYPE:
            default:
                return R.string.sortZToA;
        }
    }
}
