/*
 * An abstract OnAdvanceMsgListener base with no members of its own, for subclasses to extend.
 */
package app.chat.message;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;

public abstract class BaseAdvanceMsgListener implements OnAdvanceMsgListener {

}
