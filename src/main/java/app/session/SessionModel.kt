/*
 * A session record whose fields are stored as named properties, with defaults from the provider
 * objects when a property is unread or unset.
 */
package app.session

import com.onesignal.common.modeling.Model

class SessionModel : Model() {
    var activeDuration: Long
        get() = getLongProperty("activeDuration") { DefaultActiveDuration.invoke() }
        set(value) = setLongProperty("activeDuration", value)

    var focusTime: Long
        get() = getLongProperty("focusTime") { DefaultFocusTime.invoke() }
        set(value) = setLongProperty("focusTime", value)

    var sessionId: String
        get() = getStringProperty("sessionId")
        set(value) = setStringProperty("sessionId", value)

    /**
     * With no stored value, startTime comes from the current clock time.
     */
    var startTime: Long
        get() = getLongProperty("startTime") { CurrentTimeProvider.invoke() }
        set(value) = setLongProperty("startTime", value)

    var isValid: Boolean
        get() = getBooleanProperty("isValid") { DefaultIsValid.invoke() }
        set(value) = setBooleanProperty("isValid", value)
}
