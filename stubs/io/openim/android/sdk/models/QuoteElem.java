// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class QuoteElem {
    private String text;
    private Message quoteMessage;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Message getQuoteMessage() { return quoteMessage; }
    public void setQuoteMessage(Message quoteMessage) { this.quoteMessage = quoteMessage; }
}
