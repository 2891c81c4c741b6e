package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Gives the "what's new" dialog's icon its size once the dialog is shown: for Pro users the icon
 * is a plain colour, which has no size of its own, so it is drawn as a 24 dp square.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final Context context;

    public ShowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!(dialogInterface instanceof Dialog)) {
            return;
        }
        final View view = ((Dialog) dialogInterface).findViewById(android.R.id.icon);
        if (!(view instanceof ImageView)) {
            return;
        }
        final int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
        }
    }
}
