/*
 * Supplies the manager for device login buttons: it creates one DeviceLoginManager under a lock on
 * first use, then on every click copies the button's audience and redirect Uri onto it and fixes
 * the behavior to DEVICE_AUTH.
 */
package app.loginbutton

import com.facebook.login.DeviceLoginManager
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.widget.DeviceLoginButton

/**
 * 디바이스 로그인 클릭리스너
 */
class DeviceLoginClickListener(loginButton: DeviceLoginButton) : LoginButtonClickListener(loginButton) {

    @JvmField
    val deviceLoginButton: DeviceLoginButton = loginButton

    override fun buildLoginManager(): LoginManager {
        // Lazily create the shared device login manager
        if (DeviceLoginManager.k == null) {
            synchronized(DeviceLoginManager::class.java) {
                // The repeat check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (DeviceLoginManager.k == null) {
                    DeviceLoginManager.k = DeviceLoginManager()
                }
            }
        }
        val manager: LoginManager = DeviceLoginManager.k
        manager.apply { b = deviceLoginButton.defaultAudience }
        manager.apply { a = LoginBehavior.DEVICE_AUTH }
        // The redirect Uri is applied to the manager
        (manager as DeviceLoginManager).deviceRedirectUri = deviceLoginButton.deviceRedirectUri
        return manager
    }
}
