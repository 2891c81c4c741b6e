/*
 * Runs once its dialog is shown, when the message view exists. The view's web addresses become
 * links, and link movement makes taps on them open.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Makes the web addresses in a shown message dialog clickable.
 */
public final class LinkifyOnShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public LinkifyOnShowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        final TextView message = dialog.findViewById(android.R.id.message);
        // A dialog with no standard message view is left unchanged.
        if (message != null) {
            Linkify.addLinks(message, Linkify.WEB_URLS);
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
