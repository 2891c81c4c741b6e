/*
 * Click handler that flips a date picker between day mode and year mode. A click while the picker
 * is in any other mode changes nothing, because neither branch matches.
 */
package unnamed;

import android.view.View;

public class ModeToggleClickListener implements View.OnClickListener {
    public final DatePickerView picker;

    public ModeToggleClickListener(DatePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        final DatePickerView.PickerMode defaultView = DatePickerView.PickerMode.DAY;
        final DatePickerView.PickerMode freeformView = DatePickerView.PickerMode.YEAR;
        if (picker.mode == freeformView) {
            picker.setMode(defaultView);
        } else if (picker.mode == defaultView) {
            picker.setMode(freeformView);
        }
    }
}
