package app.media2;

import android.media.session.MediaSessionManager;

public abstract class UserInfoFactory {
    // Builds a RemoteUserInfo; the instance is not kept.
    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
