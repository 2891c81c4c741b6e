package unnamed;

/**
 * {@code ConfiguredRequest} is a {@link BaseRequest} bound to a particular
 * {@link RequestConfig}.
 *
 */
public class ConfiguredRequest extends BaseRequest {
    
    public final RequestConfig config;
    
    /**
     * config must not be null: its options reach the superclass before the field is set.
     */
    public ConfiguredRequest(String url, RequestConfig config) {
        super(url, config.options);
        this.config = config;
    }
}
