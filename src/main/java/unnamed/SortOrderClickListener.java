package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class SortOrderClickListener implements DialogInterface.OnClickListener {
    public final SortSelection sortState;
    public final AppPreferences appSettings;
    public final Context context;

    public SortOrderClickListener(SortSelection sortState, AppPreferences appSettings, Context context) {
        this.sortState = sortState;
        this.appSettings = appSettings;
        this.context = context;
    }

    /**
     * The clicked index is not read; the sort key comes from sortState as it stands when the
     * button is pressed.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Date, duration and size sort descending by default; everything else ascending.
        final SortOrder sortOrder = new SortOrder(sortState.sortBy,
                sortState.sortBy == SortOrder.SortField.DATE || sortState.sortBy == SortOrder.SortField.DURATION
                        || sortState.sortBy == SortOrder.SortField.SIZE ?
                        SortOrder.SortDirection.DESCENDING : SortOrder.SortDirection.ASCENDING);
        // The order is saved before the refresh broadcast, so the list reloads with the new
        // setting.
        appSettings.setSortOrder(sortOrder);
        RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");

    }
}
