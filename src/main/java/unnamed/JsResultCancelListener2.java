/*
 * Dialog button handler that cancels the held JavaScript dialog result whichever button is
 * pressed, because the button argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultCancelListener2 implements DialogInterface.OnClickListener {
  public final JsResult result;

  public JsResultCancelListener2(JsResult result) {
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    result.cancel();
  }
}
