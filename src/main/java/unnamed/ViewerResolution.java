package unnamed;

/**
 * Which app would open a recording: one named app, a choice of several apps, or none. The file
 * list shows "Open with <label>", "Open with external player" or hides the entry, by the kind's
 * declaration order.
 */
public final class ViewerResolution {
    public enum ShareTargetType {
        SINGLE_APP,
        LIST_OF_APPS,
        NO_APPS_FOUND
    }

    public final ShareTargetType kind;
    /** The app's label for SINGLE_APP; null otherwise. */
    public final String label;

    public ViewerResolution(ShareTargetType kind, String label) {
        this.kind = kind;
        this.label = label;
    }
}
