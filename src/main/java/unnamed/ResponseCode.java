package unnamed;

/**
 * The results the billing client reports, each a response code (index) with a debug message
 * (label). The codes are the billing service's: -3 service timeout, -2 feature not supported,
 * -1 service disconnected, 0 OK, 3 billing unavailable, 4 item unavailable, 5 developer error,
 * 6 error.
 */
public final class ResponseCode {
    public static final IndexedLabel OK = of(0, "");
    public static final IndexedLabel SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final IndexedLabel NOT_READY = of(-1, "Billing client is not ready.");
    public static final IndexedLabel TIMED_OUT = of(-3, "Timeout communicating with service.");
    public static final IndexedLabel UNSUPPORTED = of(-2, "Client does not support this request.");
    public static final IndexedLabel BILLING_UNAVAILABLE = of(3, "Billing service unavailable on device.");
    public static final IndexedLabel ITEM_UNAVAILABLE = of(4, "Item is unavailable for purchase.");
    public static final IndexedLabel INVALID_TOKEN = of(5, "Invalid purchase token.");
    public static final IndexedLabel INVALID_SKU_TYPE = of(5, "SKU type can't be empty.");
    public static final IndexedLabel ALREADY_CONNECTING = of(5, "Client is already in the process of connecting to billing service.");
    public static final IndexedLabel ERROR = of(6, "An internal error occurred.");

    private ResponseCode() {
    }

    /**
     * A new result with the given code and message.
     */
    public static IndexedLabel of(int code, String message) {
        final IndexedLabel result = new IndexedLabel();
        result.index = code;
        result.label = message;
        return result;
    }
}
