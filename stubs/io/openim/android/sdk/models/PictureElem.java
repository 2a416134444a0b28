// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class PictureElem {
    private PictureInfo sourcePicture;

    public PictureInfo getSourcePicture() { return sourcePicture; }
    public void setSourcePicture(PictureInfo sourcePicture) { this.sourcePicture = sourcePicture; }
}
