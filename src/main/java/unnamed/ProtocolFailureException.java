/*
 * Checked IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

public class ProtocolFailureException extends IOException {
	public ProtocolFailureException(String message) {
		super(message);
	}
}
