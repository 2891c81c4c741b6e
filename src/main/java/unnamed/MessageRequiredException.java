/*
 * Checked exception whose non-deprecated constructors reject a null or empty detail message before
 * it is stored, with an optional cause.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

public class MessageRequiredException extends Exception {

    /**
     * Leaves the detail message null.
     */
    @Deprecated
    public MessageRequiredException() {}

    public MessageRequiredException(@RecentlyNonNull String str) {
        super(Preconditions.checkNotEmpty(str, "Detail message must not be empty"));
    }

    public MessageRequiredException(@RecentlyNonNull String str, @RecentlyNonNull Throwable th) {
        super(Preconditions.checkNotEmpty(str, "Detail message must not be empty"), th);
    }

}
