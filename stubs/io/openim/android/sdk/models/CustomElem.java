// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class CustomElem {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
