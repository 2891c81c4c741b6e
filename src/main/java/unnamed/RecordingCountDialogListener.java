/*
 * Dialog click handler that reads a number from the text field and saves that number minus one
 * under the recordings count preference key.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brinevan.easyvoicerecorder.ui.settings.FileNamePreference;
import com.jimurecord.phoenix.R;

public final class RecordingCountDialogListener
    implements DialogInterface.OnClickListener {

  public final EditText input;
  
  public final RecordingPrefs owner;


  public RecordingCountDialogListener( EditText input,
      RecordingPrefs owner) {
    this.input = input;
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    EditText input = this.input;
    RecordingPrefs owner = this.owner;
    final int DEFAULT_VALUE = FileNamePreference.FileNameDialog.TotalRecordingCountDialog.DEFAULT_VALUE;
    
    int recordingNum = DEFAULT_VALUE;

    try {
      String text = input.getText().toString();

      if (!text.isEmpty()) {
        recordingNum = Integer.parseInt(text);

        // Only values from 1 to 999999 are saved: typing 5 stores 4, while 0, negative numbers or
        // 1000000 leave the preference untouched.
        if (recordingNum >= 1 && recordingNum < 1000000) {
          int lastRecordingNum = recordingNum - 1;

          owner.prefs.edit().putInt(owner.context.getString(R.string.num_recordings_key), lastRecordingNum).apply();
        }
      }
    } catch (Exception e) {
      // Text that is not a number makes parseInt throw NumberFormatException, which is logged, and
      // nothing is saved.
      Logger2.logException(e);
    }
  }
}
