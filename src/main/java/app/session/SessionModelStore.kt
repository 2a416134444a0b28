package app.session

import com.onesignal.common.modeling.q_2
import com.onesignal.common.modeling.t

/**
 * Store named "session" over prefs; new models come from SessionModelProvider.
 */
class SessionModelStore(prefs: tw.b_2) :
    t<SessionModel>(q_2({ SessionModelProvider.invoke() }, "session", prefs))
