package unnamed;

/**
 * The store ids (SKUs) of the in-app products.
 */
public final class ProductIds {
    public static final String PRO_VERSION = "pro_version";
    public static final String AUTO_CLOUD_UPLOAD = "auto_cloud_upload";
    public static final String REMOVE_ADS = "remove_ads";

    private ProductIds() {
    }
}
