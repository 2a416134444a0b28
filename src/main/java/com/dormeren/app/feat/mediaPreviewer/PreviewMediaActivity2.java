package com.dormeren.app.feat.mediaPreviewer;

import a10.z_2;

import android.os.Bundle;

import c.h;

import app.ui.callbacks.ScreenContent;

import com.dormeren.app.base.ImmersiveActivity;

import java.util.List;

import n2.a_2;

public final class PreviewMediaActivity2 extends ImmersiveActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List urls = getIntent().getParcelableArrayListExtra("medias");
        // A missing "medias" extra becomes the empty list, so the check below also covers it.
        if (urls==null)
            urls= z_2.a;

        // With nothing to show, the activity closes before any content is set.
        if(urls.isEmpty()){
            finish();
            return;
        }

        a_2 content = new a_2(-620482871, new ScreenContent(urls,this,3), true);
        h.a(this, content);
    }
}
