/*
 * Checked exception with no message or fields; only its type carries information.
 */
package unnamed;

public class StopSignalException extends Exception {
}
