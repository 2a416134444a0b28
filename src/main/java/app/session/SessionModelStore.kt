/*
 * Holds a single SessionModel kept under the name "session", stored through the given preferences
 * service.
 */
package app.session

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore

class SessionModelStore(prefs: com.onesignal.core.internal.preferences.IPreferencesService) :
    SingletonModelStore<SessionModel>(SimpleModelStore({ SessionModelProvider.invoke() }, "session", prefs))
