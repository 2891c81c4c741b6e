/*
 * Carries the parsed error and the optional user message of a failed metadata request, with the
 * request id passed to the base class.
 */
package unnamed;

/**
 * 2/files/get_metadata answered with an error.
 */
public class GetMetadataException extends BaseRequest {
    public final GetMetadataError error;
    public final UserMessage details;

    public GetMetadataException(String route, String requestId, UserMessage details, GetMetadataError error) {
        // " (details)" is added only when details is non-null.
        super(requestId, "Exception in " + route + ": " + error + (details != null ? " (" + details + ")" : ""));
        this.error = error;
        this.details = details;
    }
}
