/*
 * An OkHttp interceptor that stamps each request with headers for device, user and locale, then
 * passes the rebuilt request down the chain.
 */
package app.dispatch

import app.format.NumberUtils
import app.media2.AppVersion
import app.profile.ui.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    /**
     * Locale, device id and timezone are read once, when the interceptor is built, so changes made
     * later are not sent.
     */
    private val language: String = NumberUtils.deviceLocale.language
    private val deviceId: String =
        android.provider.Settings.Secure.getString(com.dormeren.app.App.instance.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""
    private val timezone: String = java.util.TimeZone.getDefault().id

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始请求
        val originalRequest = chain.request()
        // 构建新的请求
        val requestBuilder = originalRequest.newBuilder()
        // 添加自定义标头
        requestBuilder.header("Device-Type", "android")
        // header() replaces any existing header with the same name rather than adding a second
        // one.
        requestBuilder.header("Device-Id", deviceId)
        requestBuilder.header("Version-Code", AppVersion.getVersionCode().toString())
        // An empty token is sent when no user is signed in.
        requestBuilder.header(
            "Token",
            UserSession.currentUser()?.token ?: ""
        )
        requestBuilder.header("Uid", UserSession.uid())
        requestBuilder.header("Timezone", timezone)
        requestBuilder.header(
            "Device-Time",
            (System.currentTimeMillis() / 1000).toString()
        )
        requestBuilder.header("App-Language", language)

        // 构建新的请求
        val newRequest = requestBuilder.build()

        // 继续执行请求
        return chain.proceed(newRequest)
    }
}
