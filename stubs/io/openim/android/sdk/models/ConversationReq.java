// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

/** Changes to a conversation; a null field leaves that setting as it is. */
public class ConversationReq {
    private Boolean isPinned;
    private Integer recvMsgOpt;

    public Boolean getPinned() { return isPinned; }
    public void setPinned(Boolean pinned) { this.isPinned = pinned; }
    public Integer getRecvMsgOpt() { return recvMsgOpt; }
    public void setRecvMsgOpt(Integer recvMsgOpt) { this.recvMsgOpt = recvMsgOpt; }
}
