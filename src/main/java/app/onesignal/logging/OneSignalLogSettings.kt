/*
 * Exposes log and alert levels through the LogSettings interface while holding no state of its
 * own: every getter and setter forwards to c_2.
 */
package app.onesignal.logging

import com.onesignal.debug.internal.logging.c_2
import debug.LogLevel
import debug.LogSettings

class OneSignalLogSettings : LogSettings {

    /**
     * Constructing an instance sets both levels, to WARN and NONE, overriding whatever c_2 held
     * before.
     */
    init {
        setLogLevel(LogLevel.WARN)
        setAlertLevel(LogLevel.NONE)
    }

    override fun getAlertLevel(): LogLevel {
        return c_2.getVisualLogLevel()
    }

    override fun getLogLevel(): LogLevel {
        return c_2.getLogLevel()
    }

    override fun setAlertLevel(value: LogLevel) {
        c_2.setVisualLogLevel(value)
    }

    override fun setLogLevel(value: LogLevel) {
        c_2.setLogLevel(value)
    }
}
