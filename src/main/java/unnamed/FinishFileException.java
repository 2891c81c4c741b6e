/*
 * Wraps a cause in an exception with a fixed message.
 */
package unnamed;

public class FinishFileException extends BaseThrowable {
  public FinishFileException(Throwable cause) {
    super("Could not finish file", cause);
  }
}
