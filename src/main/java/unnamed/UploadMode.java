package unnamed;

/**
 * What an upload does when a file of the same name exists: DEFAULT ("add") keeps the existing
 * file (with autorename the new one gets another name), OVERWRITE replaces it.
 */
public enum UploadMode {
    DEFAULT("add"),
    OVERWRITE("overwrite");

    public final String tag;

    UploadMode(String tag) {
        this.tag = tag;
    }
}
