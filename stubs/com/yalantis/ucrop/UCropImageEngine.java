// Stand-in for the uCrop library (PictureSelector's fork), which no registry serves here: only the members this app calls.
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the images the crop screen shows. */
public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<android.graphics.Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
