// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

import java.util.List;

/** One page of history: the messages, oldest first, and whether older ones remain. */
public class AdvancedMessage {
    private List<Message> messageList;
    private boolean isEnd;

    public List<Message> getMessageList() { return messageList; }
    public void setMessageList(List<Message> messageList) { this.messageList = messageList; }
    public boolean isEnd() { return isEnd; }
    public void setEnd(boolean end) { this.isEnd = end; }
}
