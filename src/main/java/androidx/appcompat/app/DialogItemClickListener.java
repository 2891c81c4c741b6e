/*
 * Passes a click on an alert dialog's list row to the builder's click listener, then closes the
 * dialog unless single-choice mode is set.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams builder;
    public final AlertController controller;

    public DialogItemClickListener(AlertController.AlertParams builder, AlertController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    /**
     * The row position i is passed to the listener as the item index, and the row id j is not
     * used.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The click handler runs before any dismissal. The dialog stays open only when
        // builder.mIsSingleChoice is true.
        builder.mOnClickListener.onClick(controller.mDialog, i);
        if (!builder.mIsSingleChoice) {
            controller.mDialog.dismiss();
        }
    }
}
