/*
 * Unchecked exception that carries a message and, through the second constructor, also the
 * throwable that caused it.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {
	public AppRuntimeException(String errorMessage) {
		super(errorMessage);
	}

	@SuppressWarnings("SameParameterValue")
	public AppRuntimeException(String errorMessage, Throwable throwable) {
		super(errorMessage, throwable);
	}
}
