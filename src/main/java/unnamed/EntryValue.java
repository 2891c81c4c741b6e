package unnamed;

/**
 * The error value of a refused credential (401), such as "invalid_access_token" or
 * "expired_access_token".
 */
public final class EntryValue {
    public final String tag;

    public EntryValue(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
