/*
 * Holds a remote user's package name, pid and uid as a base remote-user record, built either from
 * the three separate values or from a platform MediaSessionManager.RemoteUserInfo.
 */
package androidx.media;

import android.media.session.MediaSessionManager;

public final class RemoteUserSessionToken extends MediaSessionManagerImplBase.RemoteUserInfoImplBase {
    public RemoteUserSessionToken(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Copies package name, pid and uid from a platform RemoteUserInfo.
     */
    public RemoteUserSessionToken(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
