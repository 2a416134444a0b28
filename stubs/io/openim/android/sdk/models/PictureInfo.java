// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class PictureInfo {
    private String url;
    private int width;
    private int height;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
