/*
 * When the Bluetooth warning dialog is shown, it gets that dialog's neutral button and gives it a
 * click listener bound to the owning dialog fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

import java.util.Objects;

public final class DialogShowListener
    implements DialogInterface.OnShowListener {
  public final TuningSettingsFragment.BluetoothWarningDialog owner;

  public DialogShowListener(TuningSettingsFragment.BluetoothWarningDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onShow(DialogInterface dialog) {

    TuningSettingsFragment.BluetoothWarningDialog bluetoothWarningDialog = owner;
    // Fails fast with a NullPointerException if the owner is null.
    Objects.requireNonNull(bluetoothWarningDialog);

    // Assumes this listener is only attached to an AlertDialog; any other dialog throws
    // ClassCastException.
    androidx.appcompat.app.AlertDialog releaseDialog = (androidx.appcompat.app.AlertDialog) dialog;
    // -3 is the neutral button
    Button neutralButton = releaseDialog.getButton(-3);

    // Attached here, after show, because an AlertDialog's buttons only exist once it is shown;
    // replacing the button's listener also stops the dialog from dismissing itself on that click.
    neutralButton.setOnClickListener(new NeutralButtonClickListener(bluetoothWarningDialog));
  }
}
