/*
 * Two boolean callbacks: one for exceptions, one for TaskState events.
 */
package unnamed;

public interface ErrorHandler {

    boolean handleException(Exception e);

    boolean handleEvent(TaskState event);
}
