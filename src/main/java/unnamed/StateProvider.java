/*
 * Abstract source of a Store and a Mode; DefaultState creates one Store.Basic with a null argument
 * and always reports Mode.DEFAULT.
 */
package unnamed;

public abstract class StateProvider {
    public abstract Store getStore();

    public abstract Mode getMode();

    public static final class DefaultState extends StateProvider {
        public final Store store;

        public DefaultState(Config config) {
            store = new Store.Basic(null);
        }

        @Override
        public Store getStore() {
            return store;
        }

        @Override
        public Mode getMode() {
            return Mode.DEFAULT;
        }
    }
}
