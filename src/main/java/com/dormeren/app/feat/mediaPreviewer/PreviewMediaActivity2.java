/*
 * Previews the parcelable media list passed in the "medias" intent extra, using a Compose
 * MediaPreview screen.
 */
package com.dormeren.app.feat.mediaPreviewer;

import kotlin.collections.EmptyList;

import android.os.Bundle;



import com.dormeren.app.base.ImmersiveActivity;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PreviewMediaActivity2 extends ImmersiveActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List urls = getIntent().getParcelableArrayListExtra("medias");
        // A missing extra is treated as an empty list, so the check below covers both cases.
        if (urls==null)
            urls= EmptyList.INSTANCE;

        // With nothing to show, the activity finishes at once and returns before any content is
        // set.
        if(urls.isEmpty()){
            finish();
            return;
        }

        androidx.activity.compose.ComponentActivityKt.setContent(this, null, mediapreview.MediaPreview.content(urls, this));
    }
}
