/*
 * Defers one call of a BiConsumer with a key and a CachedConfig, both captured at construction,
 * until run is invoked.
 */
package unnamed;

import com.google.android.gms.common.util.BiConsumer;

import java.util.regex.Pattern;

public final class BiConsumerRunnable implements Runnable {
    public final BiConsumer consumer;
    public final String key;
    public final CachedConfig container;

    public BiConsumerRunnable(BiConsumer biConsumer, String str, CachedConfig parameterContainer) {
        this.consumer = biConsumer;
        this.key = str;
        this.container = parameterContainer;
    }

    @Override
    public void run() {
        BiConsumer consumer = this.consumer;
        String key = this.key;
        CachedConfig container = this.container;
        Pattern pattern = ParameterHandler.VALUE_PATTERN;
        // The container is passed by reference, so changes made to it after construction but
        // before run are visible to the consumer.
        consumer.accept(key, container);
    }
}
