package app.dispatch;

import android.provider.Settings;

import app.format.NumberUtils;
import com.dormeren.app.App;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Three lazily created values; each callback runs on first access, not at class load.
 */
public abstract class LazyHolder {
   /**
    * Built with the unsynchronized lazy helper, so first access is expected from one thread.
    */
   // The per-device values the request headers carry (see HeaderInterceptor): device id, time zone id, language.
   public static final Lazy lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> Settings.Secure.getString(App.Companion.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
   public static final Lazy lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> java.util.TimeZone.getDefault().getID());
   public static final Lazy lazyThird = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> NumberUtils.INSTANCE.getDeviceLocale().getLanguage());
}
