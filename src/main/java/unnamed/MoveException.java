/*
 * Carries the route's error and an optional user message. The exception text names the route and
 * the error, and adds the user message in parentheses only when there is one.
 */
package unnamed;

/**
 * 2/files/move_v2 answered with an error.
 */
public class MoveException extends BaseRequest {
    public final MoveError error;
    public final UserMessage details;

    public MoveException(String route, String requestId, UserMessage details, MoveError error) {
        super(requestId, "Exception in " + route + ": " + error + (details != null ? " (" + details + ")" : ""));
        this.error = error;
        this.details = details;
    }
}
