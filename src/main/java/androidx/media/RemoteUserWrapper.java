/*
 * Holds a remote media-session caller's identity (package name, pid, uid) in one field and
 * delegates equality and hashing to it, so two wrappers match exactly when their inner info
 * objects do. The first constructor chooses the inner type by SDK level. The second wraps an
 * existing platform RemoteUserInfo.
 */
package androidx.media;

import android.media.session.MediaSessionManager;
import android.os.Build;

public final class RemoteUserWrapper {
    public MediaSessionManagerImplBase.RemoteUserInfoImplBase mRemoteUserInfo;

    /**
     * On API 28 and later the platform-backed RemoteUserSessionToken is used; earlier releases get
     * RemoteUserInfoImplBase.
     */
    public RemoteUserWrapper(String packageName, int pid, int uid) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.mRemoteUserInfo = new RemoteUserSessionToken(packageName, pid, uid);
        } else {
            this.mRemoteUserInfo = new MediaSessionManagerImplBase.RemoteUserInfoImplBase(packageName, pid, uid);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteUserWrapper)) {
            return false;
        }
        // Equality depends only on the inner objects, so wrappers built by different constructors
        // can still be equal.
        return this.mRemoteUserInfo.equals(((RemoteUserWrapper)o).mRemoteUserInfo);
    }

    @Override
    public int hashCode() {
        // Delegating to the same field as equals keeps equal wrappers hashing alike.
        return this.mRemoteUserInfo.hashCode();
    }

    public RemoteUserWrapper(MediaSessionManager.RemoteUserInfo object) {
        // The platform RemoteUserInfo type exists only from API 28, so this path needs no version
        // check.
        this.mRemoteUserInfo = new RemoteUserSessionToken(object);
    }
}
