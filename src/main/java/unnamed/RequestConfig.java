package unnamed;

/**
 * An OAuth error answer from Dropbox; options is its description, which ConfiguredRequest uses as
 * its message.
 */
public final class RequestConfig {
    public final String options;

    public RequestConfig(String options) {
        this.options = options;
    }
}
