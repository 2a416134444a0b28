// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class Message {
    private String clientMsgID;
    private String serverMsgID;
    private String sendID;
    private String recvID;
    private String senderNickname;
    private int sessionType;
    private int contentType;
    private int status;
    private long createTime;
    private long sendTime;
    private String ex;
    private TextElem textElem;
    private PictureElem pictureElem;
    private SoundElem soundElem;
    private QuoteElem quoteElem;
    private CustomElem customElem;

    public String getClientMsgID() { return clientMsgID; }
    public void setClientMsgID(String clientMsgID) { this.clientMsgID = clientMsgID; }
    public String getServerMsgID() { return serverMsgID; }
    public void setServerMsgID(String serverMsgID) { this.serverMsgID = serverMsgID; }
    public String getSendID() { return sendID; }
    public void setSendID(String sendID) { this.sendID = sendID; }
    public String getRecvID() { return recvID; }
    public void setRecvID(String recvID) { this.recvID = recvID; }
    public String getSenderNickname() { return senderNickname; }
    public void setSenderNickname(String senderNickname) { this.senderNickname = senderNickname; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
    public TextElem getTextElem() { return textElem; }
    public void setTextElem(TextElem textElem) { this.textElem = textElem; }
    public PictureElem getPictureElem() { return pictureElem; }
    public void setPictureElem(PictureElem pictureElem) { this.pictureElem = pictureElem; }
    public SoundElem getSoundElem() { return soundElem; }
    public void setSoundElem(SoundElem soundElem) { this.soundElem = soundElem; }
    public QuoteElem getQuoteElem() { return quoteElem; }
    public void setQuoteElem(QuoteElem quoteElem) { this.quoteElem = quoteElem; }
    public CustomElem getCustomElem() { return customElem; }
    public void setCustomElem(CustomElem customElem) { this.customElem = customElem; }
}
