package unnamed;

/**
 * A Dropbox route answered with an error value. userMessage is the text Dropbox meant for the
 * user, when there was one.
 */
public class DetailedException extends BaseRequest {
    public final UserMessage userMessage;

    public DetailedException(String requestId, UserMessage userMessage, String message) {
        super(requestId, message);
        this.userMessage = userMessage;
    }

    /** "Exception in ROUTE: ERROR (USER MESSAGE)", the form GetMetadataException uses too. */
    public static String formatMessage(String routeName, UserMessage userMessage, Object errorValue) {
        return "Exception in " + routeName + ": " + errorValue
                + (userMessage != null ? " (" + userMessage + ")" : "");
    }
}
