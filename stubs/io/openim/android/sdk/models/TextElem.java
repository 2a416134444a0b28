// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class TextElem {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
