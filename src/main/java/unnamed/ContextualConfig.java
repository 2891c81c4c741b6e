/*
 * Groups a Context, an AnalyticsLogger and a FeedbackPrompt as one ConfigHolder2 value; the
 * constructor stores each argument as given, with no null checks.
 */
package unnamed;

import android.content.Context;

public class ContextualConfig implements ConfigHolder2 {

    public final Context context;
    public final AnalyticsLogger store;
    public final FeedbackPrompt listener;

    public ContextualConfig(Context context,
                            AnalyticsLogger store,
                            FeedbackPrompt listener) {
        this.context = context;
        this.store = store;
        this.listener = listener;
    }

}
