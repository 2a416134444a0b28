/*
 * A Gson-mapped, Serializable media record. It holds image, small image, audio and video strings
 * plus two int fields, and is read and written through plain getters and setters.
 */
package com.dormeren.app.feat.file.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class ImageEntity implements Serializable {

    public static final int $stable = 8;
    private String audio;
    private int height;
    private String image;
    /**
     * Gson reads and writes this field under the JSON key "image_small"; the other fields use
     * their own names as keys.
     */
    @SerializedName("image_small")
    private String imageSmall;
    private String video;
    private int weight;

    /**
     * Leaves every field null or zero; when this constructor exists, Gson uses it before filling
     * in fields from the JSON.
     */
    public ImageEntity(){
        super();
    }

    /**
     * Sets only image; the other fields stay null or zero until set.
     */
    public ImageEntity(String path) {
        super();
        this.image = path;
    }

    public final String getAudio() {
        return this.audio;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getImageSmall() {
        return this.imageSmall;
    }

    public final String getVideo() {
        return this.video;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setAudio(String audio) {
        this.audio=audio;
    }

    public final void setHeight(int value) {
        this.height=value;
    }

    public final void setImage(String image) {
        this.image=image;
    }

    public final void setImageSmall(String imageSmall) {
        this.imageSmall=imageSmall;
    }

    public final void setVideo(String video) {
        this.video=video;
    }

    public final void setWeight(int weight) {
        this.weight=weight;
    }
}
