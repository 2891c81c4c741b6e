/*
 * Moves the date picker to the month that adapter.c returns for the position one past the layout
 * manager's k1() result.
 */
package unnamed;

import android.view.View;

public class PagerClickListener implements View.OnClickListener {
    public final DatePickerView host;
    public final pt3 adapter;

    public PagerClickListener(DatePickerView host, pt3 adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int current = host.getLayoutManager().k1() + 1;

        // With 12 items and k1() returning 11, the target is 12, which is not below 12, so the
        // click is ignored.
        if (current < host.recyclerView.getAdapter().getItemCount()) {
            host.setCurrentMonth(adapter.c(current));
        }
    }
}
