package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Base class for work requests: an id, a {@link WorkSpec} and a set of tags.
 */
public abstract class WorkRequest {
    public UUID mId;
    public WorkSpec mWorkSpec;
    public Set<String> mTags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        mId = id;
        mWorkSpec = workSpec;
        mTags = tags;
    }

    /**
     * Returns the {@link String} representing the id of this {@link WorkRequest}.
     *
     * @return The {@link String} representing the id of this {@link WorkRequest}.
     */
    public String getStringId() {
        return mId.toString();
    }

    /**
     * A builder for {@link WorkRequest}s
     *
     * @param <B> The subclass of this Builder
     * @param <W> The type of {@link WorkRequest} it builds
     */
    public static abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {

        /**
         * Each builder starts with a random id. The worker class name becomes both the spec's
         * class and a tag.
         */
        public UUID mId = UUID.randomUUID();
        public WorkSpec mWorkSpec;
        public Set<String> mTags = new HashSet<>();

        /**
         * Base Builder constructor
         *
         * @param workerClass The {@link ListenableWorker} class to use for this work
         */
        public Builder(Class<? extends ListenableWorker> workerClass) {
            mWorkSpec = new WorkSpec(mId.toString(), workerClass.getName());
            mTags.add(workerClass.getName());
            getThis();
        }

        /**
         * Builds a {@link WorkRequest} based on the current state of the
         * {@link Builder}.
         *
         * @return The new {@link WorkRequest}
         */
        public final W build() {
            W returnValue = buildInternal();

            // Create a new id and a new work spec for the next request.
            mId = UUID.randomUUID();
            mWorkSpec = new WorkSpec(mWorkSpec);
            // The copied spec must carry the new id, or it would still carry the old request's id.
            mWorkSpec.id = mId.toString();

            return returnValue;
        }

        /**
         * The internal call to build a {@link WorkRequest} based on the current state of the
         * {@link Builder}
         * @return The instance of the {@link WorkRequest} built by this {@link Builder}
         */
        public abstract W buildInternal();

        /**
         * Returns {@code this} cast to the generic type B.  This is used to allow method chaining
         * in subclasses.
         *
         * @return {@code this} cast to the generic type B
         */
        public abstract B getThis();
    }
}
