package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;

/**
 * Holds the executor and callback used for a task.
 */
public final class TaskHolder<T> {

    public final Executor executor;
    public final DiffUtil.ItemCallback<T> callback;

    // The first executor is not retained.
    public TaskHolder(
            Executor otherExecutor, Executor executor, DiffUtil.ItemCallback<T> callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Factory to build {@link TaskHolder} instances.
     */
    public static final class Builder<T> {

        /**
         * Both fields are static, shared by every Builder whatever its type argument.
         */
        public static final Object LOCK = new Object();
        public static Executor DEFAULT_EXECUTOR;

        public final DiffUtil.ItemCallback<T> callback;
        /**
         * Left null unless set; TaskHolder itself keeps only the executor passed as its second
         * argument.
         */
        public Executor executor;

        public Builder(DiffUtil.ItemCallback<T> callback) {
            this.callback = callback;
        }
    }
}
