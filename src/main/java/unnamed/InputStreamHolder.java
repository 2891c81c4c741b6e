/*
 * Exposes a given InputStream as a CloudFile.Source.InputStreamSource through a final field.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamHolder implements CloudFile.Source.InputStreamSource {
	public final InputStream stream;

	public InputStreamHolder(InputStream stream) {
		this.stream = stream;
	}
}
