/*
 * Cancels a WebView JavaScript prompt when its dialog is cancelled, so the page's prompt() call
 * returns null instead of staying pending.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener implements DialogInterface.OnCancelListener {
  public final JsPromptResult result;

  public JsPromptCancelListener(JsPromptResult result) {
    this.result = result;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    this.result.cancel();
  }
}
