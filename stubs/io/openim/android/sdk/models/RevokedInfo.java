// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class RevokedInfo {
    private String clientMsgID;
    private String revokerID;

    public String getClientMsgID() { return clientMsgID; }
    public void setClientMsgID(String clientMsgID) { this.clientMsgID = clientMsgID; }
    public String getRevokerID() { return revokerID; }
    public void setRevokerID(String revokerID) { this.revokerID = revokerID; }
}
