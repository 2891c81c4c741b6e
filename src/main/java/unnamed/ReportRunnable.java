/*
 * Runnable that sends a feedback email using the held config's context, store and listener, tagged
 * with the stored type string.
 */
package unnamed;

public final class ReportRunnable implements Runnable {
    public final ConfigHolder2 target;
    public final String name;

    @Override
    public final void run() {
        ConfigHolder2 config = target;
        String type = name;
        // Throws ClassCastException if the config is not a ContextualConfig.
        ContextualConfig contextualConfig = (ContextualConfig) config;
        RecorderHelpers.sendFeedbackEmail(contextualConfig.context, contextualConfig.store, contextualConfig.listener, type);
    }

    public ReportRunnable(ConfigHolder2 config, String type) {
        target = config;
        name = type;
    }
}
