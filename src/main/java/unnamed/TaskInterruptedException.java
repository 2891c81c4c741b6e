/*
 * An InterruptedException subtype that carries only a message.
 */
package unnamed;

public class TaskInterruptedException extends InterruptedException {
  public TaskInterruptedException(String message) {
    super(message);
  }
}
