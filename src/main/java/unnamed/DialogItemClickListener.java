package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.b builder;
    public final AlertController controller;

    public DialogItemClickListener(AlertController.b builder, AlertController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The click handler runs before any dismissal. The dialog stays open only when builder.u
        // is true.
        builder.q.onClick(controller.b, i);
        if (!builder.u) {
            controller.b.dismiss();
        }
    }
}
