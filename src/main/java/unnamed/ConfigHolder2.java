package unnamed;

/**
 * What a feedback runnable carries to RecorderHelpers.sendFeedbackEmail; ContextualConfig is the
 * one kind there is.
 */
public interface ConfigHolder2 {
}
