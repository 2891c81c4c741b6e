package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Listener to cancel a JsResult when the associated dialog is canceled.
 */
public final class JsResultCancelListener implements DialogInterface.OnCancelListener{

	public final JsResult result;

	public JsResultCancelListener(JsResult result) {
		this.result = result;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancelling the dialog cancels the JavaScript dialog result.
		result.cancel();
	}
}
