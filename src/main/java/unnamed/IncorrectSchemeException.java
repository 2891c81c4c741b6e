/*
 * Unchecked IllegalArgumentException whose message names the given URI and the expected scheme.
 */
package unnamed;

import android.net.Uri;

public class IncorrectSchemeException extends IllegalArgumentException {
	public IncorrectSchemeException(Uri uri, String expectedScheme) {
		super("Incorrect scheme for URI " + uri + ", expected scheme " + expectedScheme);
	}
}
